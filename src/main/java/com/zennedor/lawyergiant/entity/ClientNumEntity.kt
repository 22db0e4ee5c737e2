/*
 * Carries the unclaimed and claimed client counts as nullable strings, not numbers.
 */
package com.zennedor.lawyergiant.entity

class ClientNumEntity {

    /**未认领客数*/
    var notClinchNum: String? = null

    /**已认领客数*/
    var alreadyClinchNum: String? = null
}
