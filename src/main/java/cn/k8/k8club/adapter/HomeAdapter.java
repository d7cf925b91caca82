/*
 * Renders a feed of BlogList entries into w_home_item rows. Each row shows author name and date,
 * content text sized from AppPrefs, an optional original-post block, a source label, reply and
 * rewrite counts, and up to three images: portrait, content picture and original picture. Each
 * image is looked up in a file cache under a key made from its URL. On a miss a placeholder is
 * shown and, when online, a ServiceTask with the uid or blog id and the URL is queued on
 * MainService. The portrait and both pictures get click listeners built with the adapter and the
 * row position.
 */
package cn.k8.k8club.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.k8.k8club.logic.MainService;
import cn.k8.k8club.logic.ServiceTask;
import cn.k8.k8club.model.BlogList;
import cn.k8.k8club.helper.BitmapUtil;
import cn.k8.k8club.helper.NetworkUtil;
import cn.k8.k8club.config.AppPrefs;
import cn.k8.k8club.net.NetworkUtils;
import cn.k8.k8club.ui.R;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;

public final class HomeAdapter extends BaseAdapter {

  /**
   * Set from the current row's author on each getView call, so it only reflects the most recently
   * bound row.
   */
  String authorId;
  List items;
  private LayoutInflater inflater;
  Context context;
  private FollowerHolder holder;
  private Bitmap bitmap;
  /**
   * These four fields are scratch values overwritten during getView; they keep no per-row state
   * between calls.
   */
  private String contentPicUrl = "";
  private String contentPicKey = "";
  private String portraitUrl = "";
  private String portraitKey = "";

  ProgressDialog progressDialog;

  
  public HomeAdapter(Context context, List items) {
    this.items = items;
    this.context = context;
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }
  
  /**
   * Returns the row's blog id rather than the element, or null when the list is empty.
   */
  public Integer getItem(int position) {
	return items.size() != 0 ?  ((BlogList) items.get(position)).getAttachment().getBlogId() : null;
  }

  public void setProgressDialog(ProgressDialog progressDialog2) {
	  this.progressDialog = progressDialog2;
	}
  
  public int getCount() {
	return items != null ? items.size() : 0;	
  }

  public long getItemId(int position) {
	return position ;
  }

  public View getView(int position, View convertView, ViewGroup parent) {
	View view = convertView;

	// Cleared at the start of each row; bitmap is only scratch space for the images decoded below.
	bitmap = null; 
	if (convertView == null) {
	  view = inflater.inflate(R.layout.w_home_item, null);
    }
    
    // One holder is shared by all rows, and its fields are rebound to this row's views every time.
    if (holder == null) {
    	holder = new FollowerHolder(this);
    }

    holder.icon = (ImageView) view.findViewById(R.id.ivItemPortrait);
    holder.realName = (TextView) view.findViewById(R.id.tvItemName);
    holder.city = (TextView) view.findViewById(R.id.tvItemDate);
    holder.trade = (TextView) view.findViewById(R.id.tvItemContent);
    holder.badge = (ImageView) view.findViewById(R.id.contentPic);
    holder.divider = (View) view.findViewById(R.id.subLayout_top) ;
	holder.footer = (View) view.findViewById(R.id.subLayout);
	holder.contentView = (View) view.findViewById(R.id.subLayout_bottom);
    // tag and vip are looked up inside footer, so they refer to views within that sub-layout.
    holder.tag = (TextView) holder.footer.findViewById(R.id.tvItemSubContent);
    holder.vip = (ImageView) holder.footer.findViewById(R.id.subContentPic);
    holder.remark = (TextView) view.findViewById(R.id.publishTools);
    holder.arrow = (ImageView) view.findViewById(R.id.w_home_smallcomment);
    holder.shield = (ImageView) view.findViewById(R.id.w_home_smallrewrite);
    holder.date = (TextView) view.findViewById(R.id.w_home_smallcomment_tv);
    holder.count = (TextView) view.findViewById(R.id.w_home_smallrewrite_tv);
    holder.realName.getPaint().setFakeBoldText(true); 

    holder.realName.setText(((BlogList) items.get(position)).getAttachment().getRealName());
    holder.city.setTextColor(Color.BLACK);
    // createTime is turned into a string and parsed back to Long before formatting, so it must be
    // a decimal number of epoch milliseconds. For example, 86400000 shows 1970-01-02 in UTC.
    holder.city.setText(new SimpleDateFormat("yyyy-MM-dd").format(Long.valueOf(new StringBuilder().append(((BlogList) items.get(position)).getAttachment().getCreateTime()).toString())));
    // The main content is one size step larger than the setting used for the original-post text
    // below.
    holder.trade.setTextSize(AppPrefs.getTextSize(context) + 1);
    holder.trade. setText(((BlogList) items.get(position)).getAttachment().getContent());
    // A non-null sub-content shows all three sub-layout parts. Blog type "2" picks the alternate top
    // background.
    if(((BlogList) items.get(position)).getAttachment().getOriBlogContent() != null) {
    	 holder.divider.setVisibility(View.VISIBLE);
    	if("2".equals(((BlogList) items.get(position)).getAttachment().getBlogType())){
    		holder.divider.setBackgroundResource(R.drawable.listtop1);
    	}else {
    		holder.divider.setBackgroundResource(R.drawable.listtop);
    	}
	     holder.footer.setVisibility(View.VISIBLE); 
	     holder.contentView.setVisibility(View.VISIBLE); 
	     String subContent = ((BlogList) items.get(position)).getAttachment().getOriBlogContent(); 
	     holder.tag.setTextSize(AppPrefs.getTextSize(context));
	     holder.tag.setText(subContent);
    } else {
    	 holder.divider.setVisibility(View.GONE);
    	 holder.footer.setVisibility(View.GONE); 
    	 holder.contentView.setVisibility(View.GONE);
    };

    authorId = ((BlogList) items.get(position)).getAttachment().getUserId();
    // A null picture path throws here, since replaceFirst runs before the test below. The length
    // test covers an empty path.
    String url = ((BlogList) items.get(position)).getAttachment().getUserPic().replaceFirst("/r", "http://r.nova.example");
    if (url != null && url.length() > 0) {
       portraitUrl = url;
       // Same cache key rule as the other images: first "http:" removed, then every "/".
       portraitKey = portraitUrl.replaceFirst("http:", "").replaceAll("/", "");
	   if (NetworkUtils.hasFile(context, portraitKey)) {
	  	 	bitmap = NetworkUtils.loadBitmap(context, portraitKey);
	  	 	if (bitmap != null) {
		    	bitmap = BitmapUtil.toRoundCorner(bitmap, 10);
	  			holder.icon.setImageBitmap(bitmap);
	       	}	
	   } else {
			bitmap = BitmapFactory.decodeResource(context.getResources(),
						R.drawable.blank);
			bitmap = BitmapUtil.toRoundCorner(bitmap, 10);
			holder.icon.setImageBitmap(bitmap);
			if (NetworkUtil.isNetworkAvailable(context)) {
			    HashMap requestMap = new HashMap();
			    // authorId must parse as an int, otherwise NumberFormatException is thrown.
			    requestMap.put("uid", Integer.parseInt(authorId));
   			    requestMap.put("url", portraitUrl);
			    ServiceTask task = new ServiceTask(2, requestMap);
			    MainService.addTask(task);
    		}
		}
	} else {
		bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.blank);
		bitmap = BitmapUtil.toRoundCorner(bitmap, 10);
		holder.icon.setImageBitmap(bitmap);
	}

    holder.icon.setOnClickListener(new ChatClickListener(this, position));
    // A whitespace-only picture URL counts as absent and hides the picture view.
    if(((BlogList) items.get(position)).getAttachment().getPicUrl() != null && ((BlogList) items.get(position)).getAttachment().getPicUrl().replaceAll(" ", "").length() > 0) {
    	  contentPicUrl = ((BlogList) items.get(position)).getAttachment().getPicUrl();
    	  contentPicKey = contentPicUrl.replaceFirst("http:", "").replaceAll("/", "");
    	  holder.badge.setVisibility(View.VISIBLE); 
    	  // Unlike the portrait, the content picture is shown without rounded corners. On a miss
    	  // the bgblank placeholder shows and the task carries this blog's id.
    	  if (NetworkUtils.hasFile(context, contentPicKey)) {
   		    	bitmap = NetworkUtils.loadBitmap(context, contentPicKey);
  				holder.badge.setImageBitmap(bitmap);
		  } else {
				    holder.badge.setImageResource(R.drawable.bgblank);
					if (NetworkUtil.isNetworkAvailable(context)) {
					    HashMap imgMap = new HashMap();
					    imgMap.put("blogid", ((BlogList) items.get(position)).getAttachment().getBlogId());
					    imgMap.put("url", contentPicUrl);
					    ServiceTask serviceTask = new ServiceTask(3, imgMap);
					    MainService.addTask(serviceTask);
					}
		  }
    } else {
    	holder.badge.setVisibility(View.GONE);
    }
    holder. badge.setOnClickListener(new ImageClickListener(this, position));
   
    	// The original picture appears only when an original blog id and a non-blank original
    	// picture URL both exist. Its download task carries the original blog id.
    	if(((BlogList) items.get(position)).getAttachment().getOriBlogId() != null && ((BlogList) items.get(position)).getAttachment().getOriPicUrl() != null && ((BlogList) items.get(position)).getAttachment().getOriPicUrl().replaceAll(" ", "").length() > 0) {
    		contentPicUrl = ((BlogList) items.get(position)).getAttachment().getOriPicUrl();
    		contentPicKey = contentPicUrl.replaceFirst("http:", "").replaceAll("/", "");
    		holder.vip.setVisibility(View.VISIBLE); 
    		if (NetworkUtils.hasFile(context, contentPicKey)) {
   		    	bitmap = NetworkUtils.loadBitmap(context, contentPicKey);
  				holder.vip.setImageBitmap(bitmap);
		    } else {
					holder.vip.setImageResource(R.drawable.bgblank);
					if (NetworkUtil.isNetworkAvailable(context)) {
					    HashMap imgMap = new HashMap();
					    imgMap.put("blogid", ((BlogList) items.get(position)).getAttachment().getOriBlogId());
					    imgMap.put("url", contentPicUrl);
					    ServiceTask serviceTask = new ServiceTask(3, imgMap);
					    MainService.addTask(serviceTask);
					}
		    }
	    } else {
    		holder.vip.setVisibility(View.GONE);
    	}
    	holder.vip.setOnClickListener(new PhotoClickListener(this, position));
        
    // Codes 1 to 3 set a source label; other codes leave the text a recycled row already had.
    switch (((BlogList) items.get(position)).getAttachment().getPublishTools()) {
    	case 1 :
    		holder.remark.setText("来自Nova网站 ");
    		break;
    	case 2 :
    		holder.remark.setText("来自wap网站 ");
    		break;
    	case 3 :
		    holder.remark.setText("来自 手机客户端");
    		break;
    } ;
   
    // holder.arrow and holder.date were bound above to the comment icon and its count. A zero
    // count hides both.
    int review = ((BlogList) items.get(position)).getAttachment().getReplyCount();
    if(review != 0) {
    	holder.arrow.setVisibility(View.VISIBLE);
    	holder.date.setVisibility(View.VISIBLE);
    	holder.date. setText(String.valueOf(review));
    } else {
    	holder.arrow.setVisibility(View.GONE) ;
    	holder.date.setVisibility(View.GONE); 
    }
    
    // Same rule for the rewrite count, using the shield icon and count view.
    int rewrite = ((BlogList) items.get(position)).getAttachment().getRewriteCount();
    if(rewrite != 0) {
    	holder.shield.setVisibility(View.VISIBLE); 
    	holder.count.setVisibility(View.VISIBLE);
    	holder.count. setText(String.valueOf(rewrite)); 
    } else {
    	holder.shield.setVisibility(View.GONE);  
    	holder.count.setVisibility(View.GONE); 
    }
    
    return view;
  }

}
