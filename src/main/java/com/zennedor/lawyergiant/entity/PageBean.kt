/*
 * Generic page wrapper: list stays null until assigned, and total defaults to 0.
 */
package com.zennedor.lawyergiant.entity

class PageBean<T> {
    var list: List<T>? = null
    /**是否最后一页*/
    var isLastPage = false
    /**总数*/
    var total = 0
}
