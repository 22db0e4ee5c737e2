/*
 * Holds fixed addresses of web pages that are opened elsewhere in the app. Each is a complete URL
 * on the same host and ends with the same channelNo query parameter.
 */
package com.zennedor.lawyergiant

object Constants {


    const val FLJSQ_URL = "https://www.renrenlv.com.cn/mnps/calculator/t/calculator_app.html?channelNo=lvjurenurl"

    const val FLFGCX_URL = "https://www.renrenlv.com.cn/mnps/lawRegulation/t/lawRegulation_1_t.html?channelNo=lvjurenurl"

    const val AIZX_URL = "https://www.renrenlv.com.cn/mnps/qa/t/consult_1_t.html?channelNo=lvjurenurl"

    const val ZNFL_URL = "https://www.renrenlv.com.cn/mnps/consult/question/consult_list1.html?channelNo=lvjurenurl"

    const val QYFZTY_URL = "https://www.renrenlv.com.cn/mnps/contract/t/contract_1_t.html?channelNo=lvjurenurl"

    const val WSMB_URL = "https://www.renrenlv.com.cn/mnps/lawInstrument/t/lawInstrument_1_t.html?channelNo=lvjurenurl"

}
