package com.zalratec.hailiangxs.bean

/**
 * 描述: 广告恢复时，刷新界面
 */
class AdBeanRefreshEvent {

}
