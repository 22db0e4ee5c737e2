/*
 * Uploads local files to the app's OSS bucket and maps object URLs to the endpoint they are read
 * from. The bucket name and default endpoint both come from the host of HttpUrls.OSS_HOST, and a
 * system property can replace the endpoint. initAliOss must run before uploadFile, since
 * uploadFile uses the client it builds. Temporary keys come from the backend whenever the SDK
 * signs a request. objectUrl is shared with FileIoUtils, MusicUtils and the Glide loader, so all
 * of them follow the same endpoint choice.
 */
package com.zennedor.lawyergiant.utils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.common.myapplibrary.BaseApplication;
import com.common.myapplibrary.network.HttpResult;
import com.zennedor.lawyergiant.entity.OssKeyEntity;
import com.zennedor.lawyergiant.http.HttpUrls;
import com.zennedor.lawyergiant.http.RetrofitUtils;

import java.io.InputStream;
import java.net.URI;
import java.util.UUID;

/**
 * Uploads local files to the app's OSS bucket. HttpUrls.OSS_HOST is the bucket's address,
 * https://bucket.endpoint/, and an uploaded file is found at HttpUrls.OSS_HOST + objectKey.
 * The keys are the temporary ones the backend hands out (getOss), fetched when a request is signed.
 */
public class OssUtils {
    /** System property that points the app at another OSS endpoint; by default the one of HttpUrls.OSS_HOST. */
    public static final String ENDPOINT_PROPERTY = "lawyergiant.oss.endpoint";
    /**
     * Hosts of the form bucket.rest are expected. BUCKET takes the first label, and endpoint()
     * takes the rest.
     */
    private static final String HOST = URI.create(HttpUrls.OSS_HOST).getHost();
    /**
     * Throws at class load if the host has no dot.
     */
    public static final String BUCKET = HOST.substring(0, HOST.indexOf('.'));

    /**
     * A lazily made singleton. getInstance is synchronized so two threads can't each create one.
     */
    private static OssUtils instance;
    private OSSClient ossClient;

    /** Callbacks of an upload; they arrive on the SDK's threads. */
    public interface OssCallbackListener<T1 extends OSSRequest, T2 extends OSSResult> extends OSSCompletedCallback<T1, T2> {
        void onProgress(int progress);
    }

    public static synchronized OssUtils getInstance() {
        if (instance == null) {
            instance = new OssUtils();
        }
        return instance;
    }

    /**
     * Rebuilds the client each time it is called. It returns this so the call can be chained after
     * getInstance().
     */
    public OssUtils initAliOss() {
        ossClient = new OSSClient(BaseApplication.getContext(), endpoint(), new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() throws ClientException {
                // Blocks the signing thread until the backend answers. A reply without data
                // becomes a ClientException carrying the backend's message.
                HttpResult<OssKeyEntity> result = RetrofitUtils.getApiServer().getOss().blockingFirst();
                OssKeyEntity key = result.getData();
                if (key == null) {
                    throw new ClientException(result.getMsg());
                }
                // Expiration 0: the keys are fetched again for each request.
                return new OSSFederationToken(key.getAccessKeyId(), key.getAccessKeySecret(), key.getSecurityToken(), 0);
            }
        });
        return this;
    }

    /** Uploads the file under a new key that keeps its extension. */
    public void uploadFile(String localPath, OssCallbackListener<PutObjectRequest, PutObjectResult> listener) {
        int dot = localPath.lastIndexOf('.');
        // A dot only counts if it comes after the last slash. "x/photo.jpg" keeps ".jpg", while
        // "/data/a.b/file" gets no extension.
        String ext = dot > localPath.lastIndexOf('/') ? localPath.substring(dot) : "";
        // The key is the UUID's 32 hex characters plus the extension, so each upload gets a new
        // object and never overwrites one.
        PutObjectRequest request = new PutObjectRequest(BUCKET, UUID.randomUUID().toString().replace("-", "") + ext, localPath);
        // Progress is a whole percentage computed in long arithmetic. For example, 512 of 2048
        // bytes reports 25.
        request.setProgressCallback((r, current, total) -> listener.onProgress((int) (current * 100 / total)));
        // Needs initAliOss first, because ossClient is null until then. The listener receives
        // success or failure from the SDK.
        ossClient.asyncPutObject(request, listener);
    }

    /**
     * Where an object URL (HttpUrls.OSS_HOST + key) is read from: itself, or on the endpoint of
     * ENDPOINT_PROPERTY, which the SDK addresses by path (endpoint/bucket/key) as it does an IP.
     */
    public static String objectUrl(String url) {
        String endpoint = System.getProperty(ENDPOINT_PROPERTY);
        // When the property is unset, and for every URL outside the bucket, the URL is returned as
        // it is.
        if (endpoint == null || !url.startsWith(HttpUrls.OSS_HOST)) {
            return url;
        }
        // Trailing slashes of the property are dropped, so an endpoint E with or without "/" turns
        // OSS_HOST + "a/b.png" into E/BUCKET/a/b.png.
        return endpoint.replaceAll("/+$", "") + "/" + BUCKET + "/" + url.substring(HttpUrls.OSS_HOST.length());
    }

    public static String endpoint() {
        // The default is https plus the host without its bucket label, matching what BUCKET
        // removed.
        return System.getProperty(ENDPOINT_PROPERTY, "https://" + HOST.substring(HOST.indexOf('.') + 1));
    }

    /** Glide's loader for object URLs that objectUrl moves elsewhere: it loads them from there. */
    public static class GlideLoaderFactory implements ModelLoaderFactory<String, InputStream> {
        @Override
        public ModelLoader<String, InputStream> build(MultiModelLoaderFactory factory) {
            // Loading is delegated to Glide's own GlideUrl loader once the string has been
            // rewritten.
            ModelLoader<GlideUrl, InputStream> urls = factory.build(GlideUrl.class, InputStream.class);
            return new ModelLoader<String, InputStream>() {
                @Override
                public LoadData<InputStream> buildLoadData(String model, int width, int height, Options options) {
                    return urls.buildLoadData(new GlideUrl(objectUrl(model)), width, height, options);
                }

                @Override
                public boolean handles(String model) {
                    // Claims only strings that objectUrl changes. With the property unset it
                    // claims none, and Glide uses its usual loaders.
                    return !objectUrl(model).equals(model);
                }
            };
        }

        @Override
        public void teardown() {
        }
    }
}
