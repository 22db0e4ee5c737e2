/*
 * Data class with a fixed code and a mutable isExist; equality compares both.
 */
package com.zennedor.lawyergiant.entity

data class MsgcodeBean(val code:String?,var isExist:String?)
