package com.zennedor.lawyergiant;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.zennedor.lawyergiant.http.HttpUrls;
import com.zennedor.lawyergiant.utils.FileIoUtils;
import com.zennedor.lawyergiant.utils.OssUtils;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OssTest extends AppTestBase {

    /** A file uploaded as the screens do comes back from its URL, HttpUrls.OSS_HOST + objectKey. */
    @Test
    public void uploadedFileDownloadsFromItsUrl() throws Exception {
        File local = new File(app().getCacheDir(), "contract.pdf");
        Files.write(local.toPath(), "合同 PDF".getBytes("UTF-8"));
        AtomicReference<String> url = new AtomicReference<>();
        OssUtils.getInstance().initAliOss().uploadFile(local.getPath(),
                new OssUtils.OssCallbackListener<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        url.set(HttpUrls.OSS_HOST + request.getObjectKey());
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException c, ServiceException s) {
                        url.set("failed: " + c + " " + s);
                    }

                    @Override
                    public void onProgress(int progress) {
                    }
                });
        waitFor(() -> url.get() != null);
        assertTrue(url.get(), url.get().endsWith(".pdf")); // the key keeps the extension

        AtomicReference<String> path = new AtomicReference<>();
        FileIoUtils.fileDownload(app(), url.get(), "copy.pdf", path::set);
        waitFor(() -> path.get() != null);
        assertEquals("合同 PDF", new String(Files.readAllBytes(new File(path.get()).toPath()), "UTF-8"));
    }
}
