/*
 * Temporary OSS credentials, used as a set: the id, the secret and the STS security token.
 */
package com.zennedor.lawyergiant.entity

import java.io.Serializable

/**
 * Temporary (STS) keys for the OSS bucket, from getOss.
 */
class OssKeyEntity : Serializable {
    var accessKeyId: String? = null
    var accessKeySecret: String? = null
    var securityToken: String? = null
}
