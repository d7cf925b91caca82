/*
 * Feeds a ListView with blog rows. Each row is a BlogList item from a caller-owned list, bound
 * into the w_home_item layout. On each call, getView fills one shared HomeItemHolder from the
 * item's author, date, text, optional original post, pictures, source name and counts. Avatars and
 * pictures are read from a local file cache through NetworkUtils. When a file is missing, a
 * placeholder is shown, and if the network is up a download task is queued with
 * MainService.addTask. prependItems marks the top rows as new until appendItems clears that flag.
 */
package cn.k8.k8club.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.k8.k8club.config.AppPrefs;
import cn.k8.k8club.helper.BitmapUtil;
import cn.k8.k8club.helper.NetworkUtil;
import cn.k8.k8club.logic.MainService;
import cn.k8.k8club.logic.ServiceTask;
import cn.k8.k8club.model.BlogList;
import cn.k8.k8club.net.NetworkUtils;
import cn.k8.k8club.ui.R;

import java.util.HashMap;
import java.util.List;

public final class BlogListAdapter extends BaseAdapter {

    /** 列表数据 */
    private List items;
    /**
     * Left package-private, like userId and progressDialog, so code in this package can read it
     * from the adapter.
     */
    Context context;
    private LayoutInflater inflater;
    /** ViewHolder */
    private HomeItemHolder holder;
    /**
     * Number of rows at the top that came from the last prependItems call. getView tints the date
     * of positions 0 to newItemCount-1, so after prepending 3 items rows 0, 1 and 2 are tinted.
     */
    private int newItemCount;
    /**
     * Set by prependItems and cleared by appendItems; newItemCount matters only while this is
     * true. removeItem and setItem change neither field.
     */
    private boolean hasNewItems = false;
    // 字体大小
    private float textSize;
    // 用户id
    int userId;
    // 显示进度条
    ProgressDialog progressDialog;
    /**
     * Scratch fields overwritten on every getView call, so they hold only the last bound row's
     * values. picUrl and picKey are reused a second time for the original post's picture.
     */
    private String picUrl = "";
    private String picKey = "";
    private String portraitUrl = "";
    private String portraitKey = "";
    /**
     * Reset to null at the start of each getView, then used in turn for the avatar, the post
     * picture and the original post's picture.
     */
    private Bitmap currentBitmap;

    /**
     * Keeps the given list itself, not a copy, so changes made here show in the caller's list and
     * the reverse. A null list still counts as empty, but appendItems, removeItem and
     * setItems(null) then throw NullPointerException.
     */
    public BlogListAdapter(Context context, List blogList) {
        this.items = blogList;
        this.context = context;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    // 取得item数量
    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows.
        return this.items != null ? items.size() : 0;
    }

    // 取得每个item对象
    @Override
    public Object getItem(int position) {
        // The index is not range-checked here; a position at or past getCount throws from
        // List.get.
        return this.items != null ? this.items.get(position) : null;
    }

    // 取得item id
    @Override
    public long getItemId(int position) {
        // The row id is the position, so ids shift when items are inserted or removed.
        return position;
    }

    /**
     * Does not call notifyDataSetChanged, so the caller has to do that before the list redraws;
     * setItem behaves the same way.
     */
    public void removeItem(int position) {
        this.items.remove(position);
    }

    public void setItem(int position, Object item) {
        this.items.set(position, item);
    }

    /** 设置进度条 */
    public void setProgressDialog(ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    /**
     * A non-null list replaces the reference. Null instead empties the current list, which is the
     * caller's list passed in earlier. Neither branch notifies the ListView.
     */
    public void setItems(List blogList) {
        if (blogList != null)
            items = blogList;
        else
            this.items.clear();
    }

    /**
     * hasNewItems is set even for a null list, but newItemCount stays 0, so no row is tinted.
     * Given 3 items, they go in at index 0 in their own order and rows 0 to 2 are tinted. No
     * notifyDataSetChanged call is made here.
     */
    public void prependItems(List blogList) {
        hasNewItems = true;
        newItemCount = 0;
        if (blogList != null) {
            newItemCount = blogList.size();
            items.addAll(0, blogList);
        }
    }

    /**
     * Adds to the end and redraws at once. Clearing hasNewItems ends the tint on rows from the
     * last prependItems. A null list throws NullPointerException from addAll.
     */
    public void appendItems(List blogList) {
        items.addAll(blogList);
        hasNewItems = false;
        notifyDataSetChanged();
    }

    // 构造item view
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when there is no recycled view. Passing parent with false
        // gives layout params without attaching the view.
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.w_home_item, parent, false);
        }
        currentBitmap = null;
        // One holder serves every row: each call looks up all child views again and overwrites its
        // fields, so no row's views are kept between calls.
        if (holder == null) {
            holder = new HomeItemHolder(this);
        }
        holder.avatar = (ImageView) view.findViewById(R.id.ivItemPortrait);
        holder.nameView = (TextView) view.findViewById(R.id.tvItemName);
        holder.dateView = (TextView) view.findViewById(R.id.tvItemDate);
        holder.titleView = (TextView) view.findViewById(R.id.tvItemContent);
        holder.picView = (ImageView) view.findViewById(R.id.contentPic);

        holder.topLayout = view.findViewById(R.id.subLayout_top);
        holder.subLayout = view.findViewById(R.id.subLayout);
        holder.bottomLayout = view.findViewById(R.id.subLayout_bottom);
        holder.subContentView = (TextView) holder.subLayout
                .findViewById(R.id.tvItemSubContent);
        holder.subPicView = (ImageView) holder.subLayout
                .findViewById(R.id.subContentPic);
        holder.toolsView = (TextView) view.findViewById(R.id.publishTools);

        holder.commentIcon = (ImageView) view
                .findViewById(R.id.w_home_smallcomment);
        holder.rewriteIcon = (ImageView) view
                .findViewById(R.id.w_home_smallrewrite);
        holder.commentCountView = (TextView) view
                .findViewById(R.id.w_home_smallcomment_tv);
        holder.rewriteCountView = (TextView) view
                .findViewById(R.id.w_home_smallrewrite_tv);
        // Items that are not BlogList skip all binding, so a recycled row keeps whatever the
        // previous item put in it.
        Object obj = getItem(position);
        if (obj instanceof BlogList) {
            // Text size is read from AppPrefs on every bind, so a changed setting shows on rows as
            // they are redrawn.
            textSize = AppPrefs.getTextSize(context);

            holder.nameView.getPaint().setFakeBoldText(true);// 加粗
            holder.nameView.setText(((BlogList) obj).getUserDetail()
                    .getRealName());
            // Rows that are not new get SlateGray back, which a recycled view needs after it has
            // shown a new item.
            if (hasNewItems && position < newItemCount) {
                holder.dateView.setTextColor(context.getResources().getColor(
                        R.color.new_message_color));
            } else {
                holder.dateView.setTextColor(context.getResources().getColor(
                        R.color.SlateGray));
            }
            holder.dateView.setText(((BlogList) obj).getBlog().getCreateStr());

            holder.titleView.setTextSize(textSize);
            holder.titleView
                    .setText(((BlogList) obj).getBlog().getContent());
            // With an original blog, the top, sub and bottom sections show the original's text.
            // Without one, all three are set GONE so a recycled row shows no old content.
            if (((BlogList) obj).getOriginalBlog() != null) {
                holder.topLayout.setVisibility(View.VISIBLE);
                // recodeType 2 selects the listtop1 background; every other value selects listtop.
                if (((BlogList) obj).getOriginalBlog().getRecodeType() == 2) {
                    holder.topLayout
                            .setBackgroundResource(R.drawable.listtop1);
                } else {
                    holder.topLayout
                            .setBackgroundResource(R.drawable.listtop);
                }

                holder.subLayout.setVisibility(View.VISIBLE);
                holder.bottomLayout.setVisibility(View.VISIBLE);

                holder.subContentView.setTextSize(textSize);
                holder.subContentView.setText(((BlogList) obj)
                        .getOriginalBlog().getContent());
            } else {
                holder.topLayout.setVisibility(View.GONE);
                holder.subLayout.setVisibility(View.GONE);
                holder.bottomLayout.setVisibility(View.GONE);
            }
            // 加载头像
            userId = ((BlogList) obj).getUserDetail().getUserId();
            portraitUrl = ((BlogList) obj).getUserDetail().getUserPic();
            // With no URL, or with a cached file that fails to decode, the blank drawable is
            // shown; otherwise the cached bitmap is. In every case the image is rounded with
            // radius 10.
            if (portraitUrl != null) {
                portraitKey = NetworkUtils.toFileName(portraitUrl);
                // On a cache miss, the placeholder shows now. A task with code 2 carrying uid and
                // url is queued only when the network is up, and each later bind checks again.
                if (!NetworkUtils.hasFile(context, portraitKey)) {
                    currentBitmap = BitmapFactory.decodeResource(
                            context.getResources(), R.drawable.blank);
                    currentBitmap = BitmapUtil.toRoundCorner(currentBitmap, 10f);
                    if (NetworkUtil.isNetworkAvailable(context)) {
                        HashMap taskArguments = new HashMap();
                        taskArguments.put("uid", userId);
                        taskArguments.put("url", portraitUrl);
                        MainService.addTask(new ServiceTask(2,
                                taskArguments));
                    }
                } else {
                    currentBitmap = NetworkUtils.loadBitmap(context,
                            portraitKey);
                    if (currentBitmap != null) {
                        currentBitmap = BitmapUtil.toRoundCorner(currentBitmap, 10f);
                    } else {
                        currentBitmap = BitmapFactory.decodeResource(
                                context.getResources(), R.drawable.blank);
                        currentBitmap = BitmapUtil.toRoundCorner(currentBitmap, 10f);
                    }
                }
            } else {
                currentBitmap = BitmapFactory.decodeResource(
                        context.getResources(), R.drawable.blank);
                currentBitmap = BitmapUtil.toRoundCorner(currentBitmap, 10f);
            }
            holder.avatar.setImageBitmap(currentBitmap);
            // The listener gets this adapter and the row's item, and replaces any listener left on
            // the recycled view.
            holder.avatar.setOnClickListener(new ProfileClickListener(this,
                    obj));

            // 头像处理完毕
            // 加载blog图片
            picUrl = ((BlogList) obj).getBlog().getPicUrl();
            // Spaces are removed before the length test, so a URL of only spaces counts as empty
            // and the picture view is hidden.
            if (picUrl == null || picUrl.replaceAll(" ", "").length() <= 0) {
                holder.picView.setVisibility(View.GONE);
            } else {
                picKey = picUrl.replaceFirst("http:", "").replaceAll("/", "");
                holder.picView.setVisibility(View.VISIBLE);
                if (NetworkUtils.hasFile(context, picKey)) {
                    currentBitmap = NetworkUtils.loadBitmap(context,
                            picKey);
                    // A cached file that fails to decode falls back to bgblank, the same image
                    // shown while a download is pending.
                    if (currentBitmap == null) {
                        holder.picView
                                .setImageResource(R.drawable.bgblank);
                    } else {
                        holder.picView.setImageBitmap(currentBitmap);
                    }
                } else {
                    holder.picView.setImageResource(R.drawable.bgblank);
                    if (NetworkUtil.isNetworkAvailable(context)) {
                        int blogId = ((BlogList) obj).getBlog().getBlogId();
                        // The network check comes first, so offline binds queue nothing. A code 3
                        // task with blogid and url is queued only when MainService.blogUrls has no
                        // entry for this blog id.
                        if (MainService.blogUrls.get(blogId) == null) {
                            HashMap taskArguments = new HashMap();
                            taskArguments.put("blogid", blogId);
                            taskArguments.put("url", picUrl);
                            MainService.addTask(new ServiceTask(3,
                                    taskArguments));
                        }
                    }
                }
            }
            // Set whether or not the picture is visible; a GONE view takes no clicks.
            holder.picView
                    .setOnClickListener(new LogoClickListener(this, obj));
            // 加载topblog的图片
            if (((BlogList) obj).getOriginalBlog() != null) {
                if (((BlogList) obj).getOriginalBlog().getPicUrl() == null
                        || ((BlogList) obj).getOriginalBlog().getPicUrl()
                                .replaceAll(" ", "").length() <= 0) {
                    holder.subPicView.setVisibility(View.GONE);
                } else {

                    // Overwrites the main picture's picUrl and picKey, so after this bind those
                    // fields hold the original post's values.
                    picUrl = ((BlogList) obj).getOriginalBlog().getPicUrl();
                    picKey = picUrl.replaceFirst("http:", "")
                            .replaceAll("/", "");
                    holder.subPicView.setVisibility(View.VISIBLE);
                    if (NetworkUtils.hasFile(context, picKey)) {
                        currentBitmap = NetworkUtils.loadBitmap(context,
                                picKey);
                        if (currentBitmap == null) {
                            holder.subPicView
                                    .setImageResource(R.drawable.bgblank);
                        } else {
                            holder.subPicView.setImageBitmap(currentBitmap);
                        }
                    } else {
                        holder.subPicView
                                .setImageResource(R.drawable.bgblank);
                        if (NetworkUtil.isNetworkAvailable(context)) {
                            int blogId = ((BlogList) obj).getOriginalBlog()
                                    .getBlogId();
                            // Keyed by the original post's blog id, so its picture is checked and
                            // queued apart from the reposting blog's picture.
                            if (MainService.blogUrls.get(blogId) == null) {
                                HashMap taskArguments = new HashMap();
                                taskArguments.put("blogid", blogId);
                                taskArguments.put("url", picUrl);
                                MainService.addTask(new ServiceTask(3,
                                        taskArguments));
                            }
                        }
                    }
                }
            } else {
                // No original post, so the sub picture is hidden and a recycled row shows no old
                // image.
                holder.subPicView.setVisibility(View.GONE);
            }

            holder.subPicView
                    .setOnClickListener(new AvatarClickListener(this, obj));
            // Strips entities of 1-10 letters, then tags, then any stray ( ) / > < characters. For
            // example, "<a href=x>Web&nbsp;</a>" becomes "Web". Tags must be removed before the
            // single characters, or "a href=x" would be left behind.
            String tools = (((BlogList) obj).getBlog().getPublishName())
                    .replaceAll("\\&[a-zA-Z]{1,10};", "")
                    .replaceAll("<[^>]*>", "")
                    .replaceAll("[(/>)<]", "");
            // The cleaned source name follows the prefix, so a name of "<b>Web</b>" shows as "来自
            // Web". A null publish name throws NullPointerException from the first replaceAll.
            holder.toolsView.setText("来自 " + tools);
            int commentCount = ((BlogList) obj).getBlog().getCommentCount();

            // A zero count hides both the icon and the number. Any other value, including a
            // negative one, is shown as text, for example 12 becomes "12". The rewrite count below
            // follows the same rule.
            if (commentCount != 0) {
                holder.commentIcon.setVisibility(View.VISIBLE);
                holder.commentCountView.setVisibility(View.VISIBLE);
                holder.commentCountView.setText("" + commentCount);
            } else {
                holder.commentIcon.setVisibility(View.GONE);
                holder.commentCountView.setVisibility(View.GONE);
            }

            int rewriteCount = ((BlogList) obj).getBlog().getRewriteCount();
            if (rewriteCount != 0) {
                holder.rewriteIcon.setVisibility(View.VISIBLE);
                holder.rewriteCountView.setVisibility(View.VISIBLE);
                holder.rewriteCountView.setText("" + rewriteCount);
            } else {
                holder.rewriteIcon.setVisibility(View.GONE);
                holder.rewriteCountView.setVisibility(View.GONE);
            }
        }

        return view;
    }

}
