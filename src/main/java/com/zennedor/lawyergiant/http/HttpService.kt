/*
 * Declares the server's endpoints as a Retrofit interface whose methods each return an RxJava
 * Observable of HttpResult wrapping an entity type, so any of them can be passed straight to
 * HttpRequest.send. Parameters travel as String-to-String maps: GET and DELETE methods use
 * @QueryMap, so each entry becomes a URL query parameter, while POST and PUT methods carry
 * @FormUrlEncoded and use @FieldMap, so entries are sent as form fields in the body. Retrofit only
 * accepts @FieldMap together with @FormUrlEncoded, so that pairing must be kept. Methods without a
 * map send no parameters at all. Paged lists come back inside PageBean and unpaged ones as plain
 * lists.
 */
package com.zennedor.lawyergiant.http

import com.zennedor.lawyergiant.entity.AIClassifyEntity
import com.zennedor.lawyergiant.entity.AddressEntity
import com.zennedor.lawyergiant.entity.AgentApplyEntity
import com.zennedor.lawyergiant.entity.AgentClientEntity
import com.zennedor.lawyergiant.entity.AgentStatisticsEntity
import com.zennedor.lawyergiant.entity.AiAnswersEntity
import com.zennedor.lawyergiant.entity.AiRecordEntity
import com.zennedor.lawyergiant.entity.AnentClientInfoEntity
import com.zennedor.lawyergiant.entity.BalanceDetailsEntity
import com.zennedor.lawyergiant.entity.BankCardEntiy
import com.zennedor.lawyergiant.entity.BillInfoEntity
import com.zennedor.lawyergiant.entity.ChatRecordEntity
import com.zennedor.lawyergiant.entity.ClientNumEntity
import com.zennedor.lawyergiant.entity.ConstantEntity
import com.zennedor.lawyergiant.entity.ContractEntity
import com.zennedor.lawyergiant.entity.ContractInfoEntity
import com.zennedor.lawyergiant.entity.EntrustmentEntity
import com.zennedor.lawyergiant.entity.GroupEntity
import com.zennedor.lawyergiant.entity.HomeInfoEntity
import com.zennedor.lawyergiant.entity.InformationEntity
import com.zennedor.lawyergiant.entity.InvoiceEntity
import com.zennedor.lawyergiant.entity.InvoiceInfoEntity
import com.zennedor.lawyergiant.entity.LawyerEntity
import com.zennedor.lawyergiant.entity.LawyerSettledInfoEntity
import com.zennedor.lawyergiant.entity.LoginBeanEntity
import com.zennedor.lawyergiant.entity.MsgcodeBean
import com.zennedor.lawyergiant.entity.NoticeEntity
import com.zennedor.lawyergiant.entity.OrderEntity
import com.zennedor.lawyergiant.entity.OrderInfoEntity
import com.zennedor.lawyergiant.entity.OssKeyEntity
import com.zennedor.lawyergiant.entity.PageBean
import com.zennedor.lawyergiant.entity.ProxyCityEntity
import com.zennedor.lawyergiant.entity.ProxyStaffEntity
import com.zennedor.lawyergiant.entity.SysCodeEntity
import com.zennedor.lawyergiant.entity.UnreadMemberEntity
import com.zennedor.lawyergiant.entity.VideoConsultEntity
import com.zennedor.lawyergiant.entity.VipEditionEntity
import com.zennedor.lawyergiant.entity.WithFailEntity
import com.common.myapplibrary.network.HttpResult
import io.reactivex.rxjava3.core.Observable
import java.util.HashMap
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.QueryMap

/**
 * Retrofit.create builds the implementation at runtime, and the RxJava adapter does not send a
 * request until the returned Observable is subscribed. Several resources share one path and are
 * told apart only by HTTP method. For example, "/user/bankCard/change" adds a card with POST,
 * edits it with PUT and deletes it with DELETE, and addresses follow the same pattern. The keys
 * each map must hold are not declared here, so the server decides them, and Retrofit rejects a
 * null key or value in a query or field map. Paths that begin with a slash resolve from the host
 * root of the base URL. Calls typed HttpResult<Any> return no typed payload. getUnreadNum,
 * findGroupChatSearchList and buyVip declare nullable data, so callers of those must handle null.
 */
interface HttpService {

    /**
     * 1、微信号登录
     */
    @FormUrlEncoded
    @POST("/user/v2/userLogin/wxAuthLogin")
    fun loginWechat(@FieldMap params: HashMap<String, String>): Observable<HttpResult<LoginBeanEntity>>

    /**
     * 2、获取验证码
     */
    @GET("/user/common/getMsgCode")
    fun getCode(@QueryMap params: HashMap<String, String>): Observable<HttpResult<MsgcodeBean>>

    /**
     * 3、app验证码登录
     */
    @FormUrlEncoded
    @POST("/user/v2/userLogin/verCodeLoginApp")
    fun loginCode(@FieldMap params: HashMap<String, String>): Observable<HttpResult<LoginBeanEntity>>

    /**
     * 4、获取常量
     */
    @GET("/user/common/findConstantSelectList")
    fun getConstantList(@QueryMap params: HashMap<String, String>): Observable<HttpResult<MutableList<ConstantEntity>>>

    /**
     * 5、退出登录
     */
    @POST("/user/app/my/userLogout")
    fun userLogout(): Observable<HttpResult<String>>

    /**
     * 6、用户信息填写
     */
    @FormUrlEncoded
    @POST("/user/app/my/identityFilling")
    fun saveUserInfo(@FieldMap params: HashMap<String, String>): Observable<HttpResult<LoginBeanEntity.UserBean>>

    /**
     * 7、首页推荐列表
     */
    @GET("/user/app/homepage/findList")
    fun getHomeInfo(): Observable<HttpResult<HomeInfoEntity>>

    /**
     * 8、申请结算
     */
    @FormUrlEncoded
    @POST("/user/bankCard/withdrawal")
    fun withdrawal(@FieldMap params: HashMap<String, String>): Observable<HttpResult<Any>>

    /**
     * 9、查询用户余额
     */
    @GET("/user/bankCard/findBalance")
    fun getYUE(): Observable<HttpResult<LoginBeanEntity.UserBean>>

    /**
     * 10、已绑定银行卡列表
     */
    @GET("/user/bankCard/findList")
    fun getBankCar(@QueryMap params: HashMap<String, String>): Observable<HttpResult<PageBean<BankCardEntiy>>>

    /**
     * 11、绑定银行卡
     */
    @FormUrlEncoded
    @POST("/user/bankCard/change")
    fun addBankCar(@FieldMap params: HashMap<String, String>): Observable<HttpResult<Any>>

    /**
     * 12、编辑银行卡
     */
    @FormUrlEncoded
    @PUT("/user/bankCard/change")
    fun editBankCar(@FieldMap params: HashMap<String, String>): Observable<HttpResult<Any>>

    /**
     * 13、删除银行卡
     */
    @DELETE("/user/bankCard/change")
    fun delBankCar(@QueryMap params: HashMap<String, String>): Observable<HttpResult<Any>>

    /**
     * 14、根据id查询提现不通过消息
     */
    @GET("/user/bankCard/findWithFailMsgById")
    fun getWithFailMsgById(@QueryMap params: HashMap<String, String>): Observable<HttpResult<WithFailEntity>>

    /**
     * 15、查询当前时间戳
     */
    @GET("/user/common/getCurSysTimestamp")
    fun getTimestamp(@QueryMap params: HashMap<String, String>): Observable<HttpResult<String>>

    /**
     * 16、查询余额明细
     */
    @GET("/user/bankCard/findWithMsgList")
    fun getWithMsgList(@QueryMap params: HashMap<String, String>): Observable<HttpResult<PageBean<BalanceDetailsEntity>>>

    /**
     * 17、会员列表
     */
    @GET("/user/app/combo/findList")
    fun getVipEdition(): Observable<HttpResult<MutableList<VipEditionEntity>>>

    /**
     * 18、获取系统字典
     */
    @GET("user/common/findCode")
    fun getSysCode(@QueryMap params: HashMap<String, String>): Observable<HttpResult<SysCodeEntity>>

    /**
     * 19、获取律师共享列表
     */
    @GET("/user/app/homepage/findLawyerShareList")
    fun getLawyerShareList(@QueryMap params: HashMap<String, String>): Observable<HttpResult<PageBean<LawyerEntity>>>

    /**
     * 20、获取律师风采列表
     */
    @GET("/user/app/homepage/findLawyerStyleList")
    fun getLawyerStyleList(@QueryMap params: HashMap<String, String>): Observable<HttpResult<PageBean<LawyerEntity>>>

    /**
     * 21、根据ID查询律师信息
     */
    @GET("/user/app/homepage/findLawyerById")
    fun getLawyerInfoById(@QueryMap params: HashMap<String, String>): Observable<HttpResult<LawyerEntity>>

    /**
     * 22、申请合同
     */
    @FormUrlEncoded
    @POST("/user/app/contract/buy")
    fun buyContract(@FieldMap params: HashMap<String, String>): Observable<HttpResult<Any>>

    /**
     * 23、获取合同下载历史分页
     */
    @GET("/user/app/contract/findList")
    fun getContractList(@QueryMap params: HashMap<String, String>): Observable<HttpResult<PageBean<ContractEntity>>>

    /**
     * 24、下载合同
     */
    @FormUrlEncoded
    @POST("/user/app/contract/changeDownload")
    fun addDownLoadNum(@FieldMap params: HashMap<String, String>): Observable<HttpResult<Any>>


    /**
     * 25、 获取合同私有列表
     */
    @GET("/user/app/contract/my/findList")
    fun getContractMyList(@QueryMap params: HashMap<String, String>): Observable<HttpResult<PageBean<ContractEntity>>>

    /**
     * 26、消息列表
     */
    @GET("/user/app/message/findList")
    fun getMessageList(@QueryMap parms: HashMap<String, String>): Observable<HttpResult<PageBean<NoticeEntity>>>

    /**
     * 27、消息已读
     */
    @GET("/user/app/message/findById")
    fun readMsgById(@QueryMap parms: HashMap<String, String>): Observable<HttpResult<Any>>

    /**
     * 28、获取未读消息数
     */
    @GET("/user/app/message/findUnreadNum")
    fun getUnreadNum(): Observable<HttpResult<String?>>

    /**
     * 29、获取公告列表
     */
    @GET("/user/app/homepage/findAnnounList")
    fun getNoticeList(@QueryMap params: HashMap<String, String>): Observable<HttpResult<PageBean<NoticeEntity>>>

    /**
     * 30、根据ID查询公告信息
     */
    @GET("/user/app/homepage/findAnnounById")
    fun getNoticeInfo(@QueryMap params: HashMap<String, String>): Observable<HttpResult<NoticeEntity>>

    /**
     * 31、资讯列表
     */
    @GET("/user/app/homepage/findInformationList")
    fun getInformationList(@QueryMap params: HashMap<String, String>): Observable<HttpResult<PageBean<InformationEntity>>>

    /**
     * 32、根据ID查询资讯信息
     */
    @GET("/user/app/homepage/findInformationById")
    fun getInformationInfoById(@QueryMap params: HashMap<String, String>): Observable<HttpResult<InformationEntity>>

    /**
     * 33、发票抬头室内分页
     */
    @GET("/user/app/invoice/findList")
    fun getInvoiceList(@QueryMap params: HashMap<String, String>): Observable<HttpResult<PageBean<InvoiceEntity>>>

    /**
     * 34、根据id查询发票抬头信息
     */
    @GET("/user/app/invoice/findById")
    fun getInvoiceInfoById(@QueryMap params: HashMap<String, String>): Observable<HttpResult<InvoiceInfoEntity>>

    /**
     * 35、新增或编辑发票抬头
     */
    @FormUrlEncoded
    @POST("/user/app/invoice/change")
    fun applyInvoice(@FieldMap params: HashMap<String, String>): Observable<HttpResult<Any>>

    /**
     * 36、根据id删除发票抬头
     */
    @DELETE("/user/app/invoice/change")
    fun delInvoice(@QueryMap params: HashMap<String, String>): Observable<HttpResult<Any>>

    /**
     * 37、地址列表
     */
    @GET("/user/app/address/findList")
    fun getAddressList(@QueryMap params: HashMap<String, String>): Observable<HttpResult<List<AddressEntity>>>

    /**
     * 38、添加地址
     */
    @FormUrlEncoded
    @POST("/user/app/address/change")
    fun addAddress(@FieldMap params: HashMap<String, String>): Observable<HttpResult<Any>>

    /**
     * 39、编辑地址
     */
    @FormUrlEncoded
    @PUT("/user/app/address/change")
    fun editAddress(@FieldMap params: HashMap<String, String>): Observable<HttpResult<Any>>

    /**
     * 40、删除地址
     */
    @DELETE("/user/app/address/change")
    fun delAddress(@QueryMap params: HashMap<String, String>): Observable<HttpResult<Any>>

    /**
     * 41、设置默认地址
     */
    @FormUrlEncoded
    @PUT(" /user/app/address/defaultAddr")
    fun setDefAddress(@FieldMap params: HashMap<String, String>): Observable<HttpResult<Any>>

    /**
     * 42、查询律师入驻状态
     */
    @GET("/user/app/homepage/findSettledLawyer")
    fun getSettledLawyer(): Observable<HttpResult<LawyerSettledInfoEntity>>

    /**
     * 43、申请律师入驻
     */
    @FormUrlEncoded
    @POST("/user/app/homepage/settledLawyer")
    fun settledLawyer(@FieldMap params: HashMap<String, String>): Observable<HttpResult<Any>>

    /**
     * 44、我的代办订单分页
     */
    @GET("/user/app/entrustment/my/findList")
    fun getEntrustmentList(@QueryMap params: HashMap<String, String>): Observable<HttpResult<PageBean<EntrustmentEntity>>>

    /**
     * 45、根据Id查询代办详情
     */
    @GET("/user/app/entrustment/my/findById")
    fun getEntrustmentInfo(@QueryMap params: HashMap<String, String>): Observable<HttpResult<EntrustmentEntity>>

    /**
     * 46、新增或编辑我的代办订单
     */
    @FormUrlEncoded
    @POST("/user/app/entrustment/change")
    fun addEntrust(@FieldMap params: HashMap<String, String>): Observable<HttpResult<Any>>

    /**
     * 47、根据id删除我的代办
     */
    @DELETE("/user/app/entrustment/my/change")
    fun delEntrustment(@QueryMap params: HashMap<String, String>): Observable<HttpResult<Any>>

    /**
     * 48、我的会员订单列表
     */
    @GET("/user/app/combo/my/findOrderList")
    fun getOrderList(@QueryMap params: HashMap<String, String>): Observable<HttpResult<PageBean<OrderEntity>>>

    /**
     * 49、删除我的会员单器订单
     */
    @DELETE("/user/app/combo/my/changeOrder")
    fun delOrderById(@QueryMap params: HashMap<String, String>): Observable<HttpResult<Any>>

    /**
     * 50、根据id查询会员订单信息
     */
    @GET("/user/app/combo/findOrderById")
    fun getOrderInfoById(@QueryMap params: HashMap<String, String>): Observable<HttpResult<OrderInfoEntity>>

    /**
     * 51、支付会员订单
     */
    @FormUrlEncoded
    @POST("/user/app/combo/my/immedPay")
    fun payOrder(@FieldMap params: HashMap<String, String>): Observable<HttpResult<Any>>

    /**
     * 52、签署电子合同
     */
    @FormUrlEncoded
    @PUT("/user/app/combo/my/signElectContract")
    fun signElectContract(@FieldMap params: HashMap<String, String>): Observable<HttpResult<Any>>

    /**
     * 53、上传文书材料
     */
    @FormUrlEncoded
    @PUT("/user/app/combo/my/uploadCert")
    fun uploadCert(@FieldMap params: HashMap<String, String>): Observable<HttpResult<Any>>

    /**
     * 53、申请视频咨询
     */
    @FormUrlEncoded
    @POST("/user/app/videoConsult/change")
    fun addVideoConsultation(@FieldMap params: HashMap<String, String>): Observable<HttpResult<Any>>

    /**
     * 54、我的视频咨询
     */
    @GET("/user/app/videoConsult/my/findList")
    fun getVideoConsult(@QueryMap params: HashMap<String, String>): Observable<HttpResult<PageBean<VideoConsultEntity>>>

    /**
     * 55、我的视频详情
     */
    @GET("/user/app/videoConsult/my/findById")
    fun getVideoConsultInfo(@QueryMap params: HashMap<String, String>): Observable<HttpResult<VideoConsultEntity>>

    /**
     * 56、删除我的视频咨询
     */
    @DELETE("/user/app/videoConsult/my/change")
    fun delVideoConsult(@QueryMap params: HashMap<String, String>): Observable<HttpResult<Any>>

    /**
     * 57、代理人员分页
     */
    @GET("/user/app/agent/findProxyStaffList")
    fun getProxyStaff(@QueryMap params: HashMap<String, String>): Observable<HttpResult<PageBean<ProxyStaffEntity>>>

    /**
     * 58、根据人员Id换绑手机号
     */
    @FormUrlEncoded
    @POST("/user/app/agent/changeProxyStaff")
    fun changeProxyStaff(@FieldMap params: HashMap<String, String>): Observable<HttpResult<Any>>

    /**
     * 59、地域分页
     */
    @GET("/user/app/agent/findProxyDistrictList")
    fun getProxyCity(@QueryMap params: HashMap<String, String>): Observable<HttpResult<PageBean<ProxyCityEntity>>>

    /**
     * 60、查询代表详情
     */
    @GET("/user/app/agent/find")
    fun getAgentApply(): Observable<HttpResult<AgentApplyEntity>>

    /**
     * 61、代表认证申请
     */
    @FormUrlEncoded
    @POST("/user/app/agent/change")
    fun saveAgentApply(@FieldMap params: HashMap<String, String>): Observable<HttpResult<Any>>

    /**
     * 62、代表列表人数统计
     */
    @GET("/user/app/agent/findClientNum")
    fun getClientNum(): Observable<HttpResult<ClientNumEntity>>

    /**
     * 63、查询代理客户信息
     */
    @GET("/user/app/agent/findClientList")
    fun getAgentClients(@QueryMap params: HashMap<String, String>): Observable<HttpResult<PageBean<AgentClientEntity>>>

    /**
     * 64、代理客户订单分页
     */
    @GET("/user/app/agent/findExpensesListByUserId")
    fun getAgentClientsInfo(@QueryMap params: HashMap<String, String>): Observable<HttpResult<PageBean<AnentClientInfoEntity>>>

    /**
     * 65、代理合伙人收益统计
     */
    @GET("/user/app/agent/query")
    fun getAgentStatistics(@QueryMap params: HashMap<String, String>): Observable<HttpResult<AgentStatisticsEntity>>

    /**
     * 66、根据手机号换绑手机号
     */
    @FormUrlEncoded
    @POST("/user/app/my/changeMobilePhone")
    fun changeAccount(@FieldMap params: HashMap<String, String>): Observable<HttpResult<Any>>

    /**
     * 67、根据市编码换绑地域
     */
    @FormUrlEncoded
    @POST("/user/app/agent/changeProxyDistrict")
    fun changeProxyCity(@FieldMap params: HashMap<String, String>): Observable<HttpResult<Any>>

    /**
     * 搜索尚无身份的用户（添加员工、代理）
     */
    @GET("/user/app/agent/findNoIdentityUserList")
    fun getNoIdentityUser(@QueryMap params: HashMap<String, String>): Observable<HttpResult<List<ProxyStaffEntity>>>

    /**
     * 68、查询AI功能分类
     */
    @GET("/user/app/homepage/findAIClassifyList")
    fun getAIClassify(@QueryMap params: HashMap<String, String>): Observable<HttpResult<PageBean<AIClassifyEntity>>>

    /**
     * 69、获取AI测试结果
     */
    @GET("/user/app/homepage/findAIAnswersList")
    fun getAIAnswers(@QueryMap params: HashMap<String, String>): Observable<HttpResult<MutableList<AiAnswersEntity>>>

    /**
     * 70、获取AI历史记录分页
     */
    @GET("/user/app/homepage/findAIRecordList")
    fun getAIRecordList(@QueryMap params: HashMap<String, String>): Observable<HttpResult<PageBean<AiRecordEntity>>>

    /**
     * 71、根据ID查询记录
     */
    @GET("/user/app/homepage/findAIAnswersById")
    fun getAIRecordInfo(@QueryMap params: HashMap<String, String>): Observable<HttpResult<AiAnswersEntity>>

    /**
     * 72、编辑发票信息
     */
    @FormUrlEncoded
    @POST("/user/app/bill/change")
    fun addBillInfo(@FieldMap params: HashMap<String, String>): Observable<HttpResult<Any>>

    /**
     * 73、查询发票信息
     */
    @GET("/user/app/bill/find")
    fun getBillInfo(@QueryMap params: HashMap<String, String>): Observable<HttpResult<BillInfoEntity>>

    /**
     * 74、查询系统群组列表
     */

    @GET("/user/common/groupChat/findList")
    fun getGroupChat(@QueryMap parms: HashMap<String, String>): Observable<HttpResult<PageBean<GroupEntity>>>


    /**
     * 75、查询系统群组详情
     */
    @GET("/user/common/groupChat/findByTid")
    fun getGroupChatInfo(@QueryMap parms: HashMap<String, String>): Observable<HttpResult<GroupEntity>>

    /**
     * 76、查询群聊记录分页（所有）
     */

    @GET("/user/common/groupChat/findGroupChatRecordList")
    fun getChatRecord(@QueryMap parms: HashMap<String, String>): Observable<HttpResult<PageBean<ChatRecordEntity>>>

    /**
     * 77、查询群聊记录分页（单聊）
     */

    @GET("/user/common/groupChat/findSingleChatRecordList")
    fun getChatRecordP2P(@QueryMap parms: HashMap<String, String>): Observable<HttpResult<PageBean<ChatRecordEntity>>>

    /**
     * 78、查询用户好友列表
     */
    @GET("/user/common/groupChat/findGroupChatSearchList")
    fun findGroupChatSearchList(@QueryMap parms: HashMap<String, String>): Observable<HttpResult<PageBean<GroupEntity>?>>

    /**
     * 首页提刑分析
     * 提刑分析
     */
    @POST("/user/app/homepage/examNum")
    fun examNum(): Observable<HttpResult<String>>

    /**
     * 绑定电话号码
     */
    @FormUrlEncoded
    @POST("/user/v2/userLogin/wxBindPhone")
    fun bindTel(@FieldMap params: HashMap<String, String>): Observable<HttpResult<LoginBeanEntity>>

    /**
     * 填写邀请码
     * 首页
     */
    @FormUrlEncoded
    @POST("/user/app/homepage/fillInviteCode")
    fun fillInviteCode(@FieldMap params: HashMap<String, String>): Observable<HttpResult<Any>>

    /**
     * 客服
     */
    @GET("/user/common/groupChat/findCustomerService")
    fun getCustomerService():Observable<HttpResult<LoginBeanEntity.UserBean>>

    /**
     * 未读人员列表
     */
    @GET("/user/common/groupChat/findUnreadMemberList")
    fun getUnreadMemberList(@QueryMap params: HashMap<String, String>): Observable<HttpResult<UnreadMemberEntity>>

    /**
     * 获取OSS的key
     */
    @GET("/user/common/getOSSInfo")
    fun getOss(): Observable<HttpResult<OssKeyEntity>>

    /**
     * 检测版本更新
     */
    @GET("/user/common/checkUpdate")
    fun updateApp(): Observable<HttpResult<String>>

    /**
     * 合同详情
     */
    @GET("/user/app/contract/findById")
    fun getContractInfo(@QueryMap params: HashMap<String, String>): Observable<HttpResult<ContractInfoEntity>>

    /**
     * 个人信息
     */
    @GET("/user/app/user/getUserInfo")
    fun getUserInfo(): Observable<HttpResult<LoginBeanEntity.UserBean>>

    /**
     * 购买会员套餐
     */
    @FormUrlEncoded
    @POST("/user/app/combo/buy")
    fun buyVip(@FieldMap params: HashMap<String, String>): Observable<HttpResult<Any?>>
}
