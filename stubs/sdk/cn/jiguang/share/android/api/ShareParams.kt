// Stand-in for the share SDK's ShareParams, which no registry serves: the class alone, carried by
// ShareEvent.
package cn.jiguang.share.android.api

class ShareParams
