package com.welvozo.constants;

//event通知code值定义公共类
public interface EventCode {

    //首页tab隐藏
    int MAIN_TAB_HIDE_DETAIL = 155;
    //首页tab显示
    int MAIN_TAB_SHOW = 156;

    //退出登录通知
    int LOGIN_OUT_CODE = 122;
    //登录成功通知
    int LOGIN_SUCCESS_CODE = 123;
    //首次登录通知
    int LOGIN_SUCCESS_FIRST_CODE = 242;

    //分类搜索的排列顺序发生变化
    int SEARCH_FILTER_PARAMS_CHANGE = 220;
    //搜索商品的时候参数发生变化
    int SEARCH_GOODS_MESSAGE = 215;
    //购物车数量发生变化
    int CART_COUNT_CHANGE = 222;
    //更新购物单
    int CART_REFRESH_LIST = 2300;
    //跳转到专场tab
    int CHANGE_TO_MARKET = 223;
    //更新版本
    int UPDATE_VERSION_TAG = 103;
    //更新市场topic标题
    int MARKET_TOPIC_TITLE_UPDATE = 105;
    //账户余额下单后支付成功
    int BALANCE_PAY_SUCCESS = 211;
    //COD支付成功后
    int COD_PAY_SUCCESS = 212;
    //paytm支付成功
    int PAYTM_PAY_SUCCESS = 213;
    //paytm支付失败
    int PAYTM_PAY_FAIL = 214;
    //选择地址页面
    int ADDRESS_SELECT_CODE = 234;
    //修改地址
    int ADDRESS_SELECT_EDIT_CODE = 233;
    //查看中奖信息
    int PRIZE_INFO_CODE = 282;
    //订单评论的时候分数发生变化
    int ORDER_REVIEW_SCORE = 255;
    //订单评论的时候内容信息发生变化
    int ORDER_REVIEW_COMMENT = 256;
    //订单评论的时候某张图片被删除掉了
    int ORDER_REVIEW_IMAGE_DELETE = 257;
    //订单评论的时候是否匿名发生变化
    int ORDER_REVIEW_ANONYMOUS = 258;
    //买家订单评论成功后回调
    int BUYER_ORDER_REVIEWS_SUCCESS_UPDATA = 251;
    //买家订单详情更新
    int BUYER_ORDER_DETAIL_MAKE_UPDATA = 250;


    //评分星级
    int RATING_STAR_CODE = 284;
    //商品规格发送变化是的通知
    int GOOD_SPEC_SELLECT = 271;
    //选中一个优惠券的通知
    int ORDER_PRE_SELECT_COUPON = 276;
    //市场页面专场需要刷新
    int MARKET_SPECILA_REFRESH = 279;

    //图片选择结果
    int SELECT_IMAGE_RESULT_CODE = 150;
    /**
     * Event codes are matched by number only, so every value here must stay unique. Entries are
     * grouped by topic rather than sorted, so check the whole list before adding one. This clip
     * variant sits one above SELECT_IMAGE_RESULT_CODE (150 and 151).
     */
    int SELECT_IMAGE_RESULT_CODE_CLIP = 151;

    //删除搜索关键词
    int DELETE_HOT_KEYWORD = 285;
    //刷新搜索关键词
    int REFRESH_HOT_KEYWORD = 286;
}
