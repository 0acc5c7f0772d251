/*
 * Base RecyclerView adapter for a book detail page that shows comment sections and
 * recommended-book rows. It holds one sectioned list, `mData`, and defines a view holder for each
 * row kind: headers, comment titles, comments with nested replies, an empty-comment prompt, a
 * "more comments" link, and book cards. Each holder gets its row object through `bindData` and
 * ignores objects of the wrong type. Most click handlers check `UserManager.isLogin()` first, then
 * open login, a write or reply dialog, or another screen. They cast `mContext` to `Activity`, so
 * the adapter must be built with an Activity context. Subclasses must supply view-holder creation
 * and the item count.
 */
package com.zalratec.hailiangxs.page.detail

import android.app.Activity
import android.content.Context
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zalratec.hailiangxs.Constant
import com.zalratec.hailiangxs.R
import com.zalratec.hailiangxs.XsApp
import com.zalratec.hailiangxs.api.ApiService
import com.zalratec.hailiangxs.bean.Base
import com.zalratec.hailiangxs.bean.Books
import com.zalratec.hailiangxs.bean.Comment
import com.zalratec.hailiangxs.bean.SubComment
import com.zalratec.hailiangxs.commonViews.CateTitleView
import com.zalratec.hailiangxs.manager.UserManager
import com.zalratec.hailiangxs.page.detail.dialog.ReplyCommentDialog
import com.zalratec.hailiangxs.page.detail.dialog.WriteCommentDialog
import com.zalratec.hailiangxs.page.detail.moreComment.MoreCommentActivity
import com.zalratec.hailiangxs.page.login.LoginActivity
import com.zalratec.hailiangxs.subscriber.BookRespSubscriber
import com.zalratec.hailiangxs.utils.JumpRouter
import com.zalratec.hailiangxs.utils.SourceHelper
import com.zalratec.hailiangxs.utils.ToastUtil
import com.zalratec.hailiangxs.utils.XList
import com.zalratec.hailiangxs.utils.image.ImageLoader
import kotlinx.android.extensions.LayoutContainer

/**
 * `bookId` is read at click time by the write and reply dialogs, the agree request and
 * `MoreCommentActivity`, so changing the var retargets those actions. `mContext` is cast to
 * `Activity` whenever a screen is started.
 */
abstract class BaseCommentAdapter(private val mContext: Context, var bookId: Int, val mRv: RecyclerView) :
    RecyclerView.Adapter<BaseCommentAdapter.BaseVH>() {


    /**
     * Row type constants, each a distinct int; nothing in this class maps them to holders.
     */
    companion object {
        val TYPE_HEADER = 1
        val TYPE_HOT_TITLE_COMMENT = 2
        val TYPE_NEW_TITLE_COMMENT = 3
        val TYPE_DATA_HOT_COMMENT = 4
        val TYPE_DATA_NEW_COMMENT = 5
        val TYPE_DATA_NO_COMMENT = 6
        val TYPE_DATA_SIMILAR = 7
        val TYPE_FOOTER_COMMENT = 8
        val TYPE_FOOTER_ALL_LOOK = 9
        val TYPE_TITLE_ALL_LOOK = 10
        val TYPE_TITLE_SIMILAR = 11
        val TYPE_FOOTER_HEADER = 12
        val TYPE_DATA_ALL_LOOK = 13

        val SPAN = 3
    }

    protected val mLayoutInflater = LayoutInflater.from(mContext)
    /**
     * Protected so subclasses can fill and read the section list that drives the rows.
     */
    protected val mData: XList = XList()

    // moves the first loopSize items to the end of the list
    fun loopList(loopList: MutableList<Books.Book>?, loopSize: Int) {
        if (loopList == null || loopList.size == 0) {
            return
        }

        // Rotates left by `loopSize`: [A,B,C,D] with `loopSize` 2 gives [C,D,A,B]. A `loopSize`
        // above the size keeps wrapping, so size 3 with `loopSize` 4 equals one step. Zero or a
        // negative value changes nothing.
        for (i in 0 until loopSize) {
            loopList.add(loopList.removeAt(0))
        }
    }

    /**
     * Common holder type; the default `bindData` does nothing, so row types without data (header,
     * footer) need no override.
     */
    open inner class BaseVH(override val containerView: View?) : RecyclerView.ViewHolder(containerView),
        LayoutContainer {

        open fun bindData(o: Any?) {

        }

    }

    //列表头部
    internal inner class HeaderVH(containerView: View?) : BaseVH(containerView)

    internal inner class FooterVH(containerView: View?) : BaseVH(containerView)

    /**
     * Title row for the hot-comment section; the write-comment stub opens the write dialog, or the
     * login screen for a logged-out user.
     */
    internal inner class HotCommentTitleVH(view: View?) : BaseVH(view) {

        init {
            itemView.findViewById<View>(R.id.mWriteCommentStubView).setOnClickListener {
                if (!UserManager.isLogin()) {
                    LoginActivity.start(mContext as Activity)
                    return@setOnClickListener
                }
                WriteCommentDialog(bookId, mContext).show()
            }
        }

        /**
         * The three write-button views are shown or hidden together, driven by the subclass hook
         * `showWriteBtnOnTitle`.
         */
        override fun bindData(o: Any?) {
            if (o !is TitleData) {
                return
            }

            itemView.findViewById<TextView>(R.id.mCommentTitleNameTv).text = o.mTitle

            if (showWriteBtnOnTitle()) {
                itemView.findViewById<ImageView>(R.id.mWriteCommentIv).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.mWriteCommentTv).visibility = View.VISIBLE
                itemView.findViewById<View>(R.id.mWriteCommentStubView).visibility = View.VISIBLE
            } else {
                itemView.findViewById<ImageView>(R.id.mWriteCommentIv).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.mWriteCommentTv).visibility = View.GONE
                itemView.findViewById<View>(R.id.mWriteCommentStubView).visibility = View.GONE
            }
        }

    }

    /**
     * Same click behaviour as the hot title, but `bindData` never changes the write views'
     * visibility, so they keep whatever the layout sets.
     */
    internal inner class NewCommentTitleVH(view: View?) : BaseVH(view) {

        init {
            itemView.findViewById<View>(R.id.mWriteCommentStubView).setOnClickListener {
                if (!UserManager.isLogin()) {
                    LoginActivity.start(mContext as Activity)
                    return@setOnClickListener
                }
                WriteCommentDialog(bookId, mContext).show()
            }
        }

        override fun bindData(o: Any?) {
            if (o !is TitleData) {
                return
            }
            itemView.findViewById<TextView>(R.id.mCommentTitleNameTv).text = o.mTitle
        }

    }

    internal inner class CommentVH(view: View?) : BaseVH(view), View.OnClickListener {

        private var itemData: Comment? = null

        init {
            // Each comment holder creates its own reply adapter once and reuses it on every
            // rebind.
            itemView.findViewById<RecyclerView>(R.id.mSubCommentsRv).layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
            itemView.findViewById<RecyclerView>(R.id.mSubCommentsRv).adapter = CommentReplyAdapter()
            itemView.findViewById<View>(R.id.vPraseRect).setOnClickListener(this)
            view?.setOnClickListener(this)
        }

        override fun bindData(o: Any?) {
            if (o !is Comment) {
                return
            }

            // the reply list keeps its expanded state only when the same comment is bound again
            val sameComment = o.id == itemData?.id
            // `itemData` is overwritten only after the id comparison, so `sameComment` reflects
            // what this holder showed before.
            itemData = o

            ImageLoader.loadAvatar(itemView.findViewById<ImageView>(R.id.mCommentAvatarIv), o.avatar)
            // A null or empty nickname gets the "书友" + user_id fallback.
            itemView.findViewById<TextView>(R.id.mCommentUserNameTv).text = if (o.nickname.isNullOrEmpty()) "书友" + o.user_id else o.nickname
            itemView.findViewById<TextView>(R.id.mCommentContentTv).text = o.content
            itemView.findViewById<TextView>(R.id.mCommentTimeTv).text = o.create_at
            // A null `agree_num` is shown as 0.
            itemView.findViewById<TextView>(R.id.mCommentUpCountTv).text = (o.agree_num ?: 0).toString()
            // Any is_agree other than 0 or null is drawn as liked.
            if (o.is_agree != null && o.is_agree != 0) {
                itemView.findViewById<ImageView>(R.id.mCommentUpIv).setImageResource(R.drawable.ic_comment_like)
                itemView.findViewById<TextView>(R.id.mCommentUpCountTv).setTextColor(ResourcesCompat.getColor(mContext.resources, R.color.colorPrimary, mContext.theme))
            } else {
                itemView.findViewById<ImageView>(R.id.mCommentUpIv).setImageResource(R.drawable.ic_comment_unlike)
                itemView.findViewById<TextView>(R.id.mCommentUpCountTv).setTextColor(ResourcesCompat.getColor(mContext.resources, R.color.common_h3, mContext.theme))
            }
            // A null star value counts as 0, which shows five empty stars.
            setScore(o.star ?: 0)
            // The reply list is hidden when `sub` is null or empty; `setData` still runs so the
            // reply adapter is cleared.
            if ((o.sub?.size ?: 0) > 0) {
                itemView.findViewById<RecyclerView>(R.id.mSubCommentsRv).visibility = View.VISIBLE
            } else {
                itemView.findViewById<RecyclerView>(R.id.mSubCommentsRv).visibility = View.GONE
            }
            (itemView.findViewById<RecyclerView>(R.id.mSubCommentsRv).adapter as CommentReplyAdapter).setData(o.sub, sameComment)
        }

        /**
         * Lights the first `score` stars out of five. A score of 3 gives three positive and two
         * negative stars; 0 or less lights none, 5 or more lights all.
         */
        private fun setScore(score: Int) {
            itemView.findViewById<ImageView>(R.id.mCommentStar1Iv).setImageResource(if (score > 0) R.drawable.positive_star else R.drawable.negative_star)
            itemView.findViewById<ImageView>(R.id.mCommentStar2Iv).setImageResource(if (score > 1) R.drawable.positive_star else R.drawable.negative_star)
            itemView.findViewById<ImageView>(R.id.mCommentStar3Iv).setImageResource(if (score > 2) R.drawable.positive_star else R.drawable.negative_star)
            itemView.findViewById<ImageView>(R.id.mCommentStar4Iv).setImageResource(if (score > 3) R.drawable.positive_star else R.drawable.negative_star)
            itemView.findViewById<ImageView>(R.id.mCommentStar5Iv).setImageResource(if (score > 4) R.drawable.positive_star else R.drawable.negative_star)
        }

        override fun onClick(v: View?) {
            // One listener serves both the like area and the whole row; the clicked view decides
            // which path runs.
            val isPraise = v == itemView.findViewById<View>(R.id.vPraseRect)
            if (isPraise) {
                // A new agree request is skipped whenever the row is drawn as liked.
                if (itemData?.is_agree != null && itemData?.is_agree != 0) {
                    return
                }
                ApiService.getInstance()
                        .agreeComment(bookId, itemData?.id ?: 0).subscribe(object : BookRespSubscriber<Base>() {
                    override fun onSuccess(base: Base?) {
                        // Only a response with code 200 updates the row. The local count and flag
                        // are changed in place and the whole outer list is refreshed. Because the
                        // comment id stays the same, that rebind keeps the reply list expanded or
                        // collapsed.
                        if (base != null && base.code == 200) {
                            itemData?.agree_num = (itemData?.agree_num ?: 0) + 1
                            itemData?.is_agree = 1
                            notifyDataSetChanged()
                        }
                    }

                })
            } else if (v == itemView) {
                if (!UserManager.isLogin()) {
                    ToastUtil.show("请先登录")
                    LoginActivity.start(mContext as Activity)
                    return
                }

                itemData?.id?.let { ReplyCommentDialog(bookId, it, null, itemData?.nickname, mContext).show() }
            }
        }

        /**
         * Shows a comment's replies. `mReplyOriginData` keeps all of them, while `mReplyData`
         * holds the visible sections: the reply rows plus an optional footer that collapses or
         * expands them.
         */
        inner class CommentReplyAdapter : RecyclerView.Adapter<CommentReplyAdapter.BaseReplyVH>() {

            private val SUB_DATA = 1
            private val SUB_FOOTER = 2
            private var mReplyOriginData: MutableList<SubComment> = mutableListOf()
            private var mReplyData = XList()

            override fun onBindViewHolder(holder: BaseReplyVH, position: Int) {
                holder.bindData(mReplyData.get(position))
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseReplyVH {
                return if (viewType == SUB_DATA) ReplyCommentVH(mLayoutInflater.inflate(R.layout.item_reply_comment, parent, false)) else ReplyCommentFooterVH(mLayoutInflater.inflate(R.layout.item_reply_comment_footer, parent, false))
            }

            /**
             * With 5 replies, a rebind of the same comment that was expanded calls `spreadReply`
             * and shows all 5. Any other case calls `packageReply` and shows 3 plus an expand
             * footer.
             */
            fun setData(list: List<SubComment>?, keepState: Boolean) {
                mReplyOriginData.clear()
                list?.apply { mReplyOriginData.addAll(this) }
                if (keepState && !isPackageReply()) {
                    spreadReply()
                } else {
                    packageReply()
                }
                notifyDataSetChanged()
            }

            /**
             * Collapsed form: more than three replies show the first three plus a
             * `PackagedFooter`; three or fewer show them all with no footer.
             */
            private fun packageReply() {
                if (mReplyOriginData.size > 3) {
                    mReplyData.setSection(SUB_DATA, mReplyOriginData.subList(0, 3))
                    mReplyData.setSection(SUB_FOOTER, PackagedFooter())
                } else {
                    mReplyData.setSection(SUB_DATA, mReplyOriginData)
                    mReplyData.removeSection(SUB_FOOTER)
                }
            }

            /**
             * Expanded form: all replies are shown. A `SpreadFooter` for collapsing is added only
             * when there are more than three.
             */
            private fun spreadReply() {
                mReplyData.setSection(SUB_DATA, mReplyOriginData)
                if (mReplyOriginData.size > 3) {
                    mReplyData.setSection(SUB_FOOTER, SpreadFooter())
                } else {
                    mReplyData.removeSection(SUB_FOOTER)
                }
            }

            /**
             * This is false only when the footer section's first item is a `SpreadFooter`. A
             * missing footer, an empty footer or a `PackagedFooter` all count as collapsed.
             */
            private fun isPackageReply(): Boolean {
                val footer = mReplyData.getSection(SUB_FOOTER)
                return (footer != null && footer.size == 0) || (footer?.get(0) !is SpreadFooter)
            }

            /**
             * `onCreateViewHolder` builds a reply row only for `SUB_DATA`; any other type gets the
             * footer holder.
             */
            override fun getItemViewType(position: Int): Int {
                return mReplyData.getItemType(position)
            }

            override fun getItemCount(): Int {
                return mReplyData.size()
            }

            open inner class BaseReplyVH(override val containerView: View?) : RecyclerView.ViewHolder(containerView),
                LayoutContainer {
                open fun bindData(any: Any?) {

                }

            }

            inner class ReplyCommentVH(view: View?) : BaseReplyVH(view), View.OnClickListener {

                private var subComment: SubComment? = null

                init {
                    view?.setOnClickListener(this)
                }

                override fun bindData(any: Any?) {
                    if (any !is SubComment) {
                        return
                    }
                    subComment = any
                    // Builds "nickname回复be_nickname：content"; the "回复" part is left out when
                    // `be_nickname` is empty.
                    val spannableText = SpannableString(
                        StringBuilder()
                            .append(any.nickname)
                            .append(if (TextUtils.isEmpty(any.be_nickname)) "" else "回复" + any.be_nickname)
                            .append('：')
                            .append(any.content)
                            .toString()
                    )
                    try {
                        val name = ForegroundColorSpan(
                            ResourcesCompat.getColor(
                                mContext.resources,
                                R.color.common_h3,
                                mContext.theme
                            )
                        )
                        val beName = ForegroundColorSpan(
                            ResourcesCompat.getColor(
                                mContext.resources,
                                R.color.common_h3,
                                mContext.theme
                            )
                        )
                        // For nickname "Ann" and `be_nickname` "Bo", the text is "Ann回复Bo：…". The
                        // first span covers 0–3, and `beStart` is 5, so the second span covers
                        // 5–7.
                        val start = 0
                        val end = if (any.nickname?.length ?: 0 > 0) {
                            spannableText.setSpan(name, start, start + (any.nickname?.length ?: 0), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
                            start + (any.nickname?.length ?: 0)
                        } else {
                            start
                        }
                        // skip the two characters of "回复"
                        val beStart = end + 2
                        if ((any.be_nickname?.length ?: 0) > 0) {
                            spannableText.setSpan(beName, beStart, beStart + (any.be_nickname?.length ?: 0), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    } catch (ex: Exception) {

                    }
                    (itemView as TextView?)?.text = spannableText
                }

                override fun onClick(v: View?) {
                    if (!UserManager.isLogin()) {
                        ToastUtil.show("请先登录")
                        LoginActivity.start(mContext as Activity)
                        return
                    }
                    // Replying to a reply passes the parent comment id together with this reply's
                    // user id and nickname as the target.
                    subComment?.apply { ReplyCommentDialog(bookId, itemData?.id, this.user_id, this.nickname, mContext).show() }

                }
            }

            /**
             * Footer row whose label and click follow the marker type it was bound with.
             */
            inner class ReplyCommentFooterVH(subItemView: View?) : BaseReplyVH(subItemView), View.OnClickListener {

                init {
                    subItemView?.setOnClickListener(this)
                }

                private var footerData: Any? = null
                override fun bindData(any: Any?) {
                    footerData = any
                    (itemView as TextView?)?.setText(if (footerData !is PackagedFooter) "折叠回复" else "展开剩余回复")

                }

                override fun onClick(v: View?) {

                    // Toggling rebuilds the sections from `mReplyOriginData` and refreshes only
                    // this reply list, not the outer adapter.
                    if (footerData is PackagedFooter) {
                        spreadReply()
                    } else {
                        packageReply()
                    }
                    notifyDataSetChanged()
                }

            }

        }

        /**
         * Marker objects: only their type matters, both for the footer label and for
         * `isPackageReply`.
         */
        inner class PackagedFooter

        inner class SpreadFooter

    }

    /**
     * 分隔条
     */
    internal inner class TitleVH(view: View?) : BaseVH(view) {

        var mItemData: TitleData? = null

        init {
            // The change button is looked up with `?.`, so title layouts without `vChangeData` get
            // no listener.
            itemView.findViewById<View>(R.id.vChangeData)?.apply {
                setOnClickListener {
                    val ivChangeData = itemView.findViewById<ImageView>(R.id.ivChangeData)
                    JumpRouter.startAnim(ivChangeData)
                    // Plays the icon animation, then passes the bound title to the `changeData`
                    // hook so a subclass can swap that section's data.
                    changeData(mItemData?.mTitle!!)
                }
            }
        }

        override fun bindData(o: Any?) {
            if (o == null) {
                return
            }
            mItemData = o as TitleData?

            itemView.findViewById<CateTitleView>(R.id.ct_cate).setTitle(mItemData?.mTitle)
        }
    }

    /**
     * 猜你喜欢，大家都在看 item
     */
    internal inner class DataVH(itemView: View, val title: String = "") : BaseVH(itemView), View.OnClickListener {

        var mItemData: Books.Book? = null

        init {
            itemView.setOnClickListener(this)
        }

        override fun bindData(o: Any?) {
            if (o == null) {
                return
            }
            mItemData = o as Books.Book?
            ImageLoader.loadImage(itemView.findViewById<ImageView>(R.id.iv_short_icon), mItemData?.book_cover)
            itemView.findViewById<TextView>(R.id.tv_short_book_name).setText(mItemData?.book_name)
            itemView.findViewById<TextView>(R.id.tv_short_author).setText(mItemData?.author_name)
        }

        override fun onClick(v: View) {
            var from = ""
            // Only the titles "猜你喜欢" and "大家都在看" log events and set a source; other titles open
            // the detail page with an empty source.
            if ("猜你喜欢" == title) {
                XsApp.getInstance().onEvent(Constant.EVENT_DETAIL_RECOMMEND, Constant.EVENT_GUESS_LIKE)
                from = SourceHelper.getGuessLikeSource()

            } else if ("大家都在看" == title) {
                XsApp.getInstance().onEvent(Constant.EVENT_DETAIL_RECOMMEND, Constant.EVENT_ALL_LOOK)
                from = SourceHelper.getAllLookSource()
                // The event key begins with `LABEL_CATEGORY_ONE` when `category_category` is 1,
                // and with `LABEL_DEFAULT` otherwise. The value is "book_name-book_id".
                XsApp.getInstance().onEvent((if (mItemData?.category_category == 1) Constant.LABEL_CATEGORY_ONE else Constant.LABEL_DEFAULT) + "-" + Constant.LABEL_DEFAULT + "-" + "大家都在看书籍", mItemData?.book_name.toString() + "-" + mItemData?.book_id)
            }

            // A null `book_id` opens the detail page with id 0.
            BookDetailActivity.start(mContext as Activity, mItemData?.book_id ?: 0, from)
        }
    }

    /**
     * Read by `HotCommentTitleVH` on every bind; a subclass returns false to hide the title's
     * write button.
     */
    protected open fun showWriteBtnOnTitle(): Boolean {
        return true
    }

    /**
     * No-op hook called by `TitleVH`'s change button with the section title.
     */
    open fun changeData(title: String) {

    }

    internal inner class HeaderData {


    }


    /**
     * Row shown when there are no comments; a tap asks a logged-out user to log in, otherwise it
     * opens the write dialog.
     */
    internal inner class NoCommentVH(itemView: View) : BaseVH(itemView), View.OnClickListener {
        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            if (!UserManager.isLogin()) {
                ToastUtil.show("请先登录")
                LoginActivity.start(mContext as Activity)
                return
            }
            WriteCommentDialog(bookId, mContext).show()
        }
    }

    /**
     * Marker with no fields; only its type identifies the no-comment row.
     */
    internal inner class NoCommentData

    /**
     * Opens the full comment screen for `bookId`, without a login check.
     */
    internal inner class MoreCommentVH(itemView: View) : BaseVH(itemView), View.OnClickListener {
        override fun onClick(v: View?) {
            MoreCommentActivity.start(mContext as Activity, bookId)
        }

        init {
            itemView.setOnClickListener(this)
        }
    }

    /**
     * Carries the text that the title holders display and that `TitleVH` passes to `changeData`.
     */
    internal inner class TitleData(var mTitle: String) {

    }


}
