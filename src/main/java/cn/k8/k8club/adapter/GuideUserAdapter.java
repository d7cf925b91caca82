/*
 * Shows a list of GuideUser entries, each row with name, area, a user-type label, a follow button
 * and a rounded portrait. Portraits come from a file cache, keyed either by a flattened URL or by
 * a name in MainService.uidUrls. When neither holds one, a blank image is shown and, if the
 * network is up, a download ServiceTask is queued on MainService. Unfollowed rows get a
 * FollowClickListener carrying their position. handleFollowResult reads a result map and either
 * marks a row followed and refreshes or shows a toast. A RequestThread reporting to a
 * MessageHandler is created with the adapter and started through startRequestThread.
 */
package cn.k8.k8club.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.k8.k8club.logic.MainService;
import cn.k8.k8club.logic.ServiceTask;
import cn.k8.k8club.model.GuideUser;
import cn.k8.k8club.helper.BitmapUtil;
import cn.k8.k8club.helper.NetworkUtil;
import cn.k8.k8club.net.NetworkUtils;
import cn.k8.k8club.ui.R;

import java.util.HashMap;
import java.util.List;

public final class GuideUserAdapter extends BaseAdapter {

  List items;
  private LayoutInflater inflater;
  Context context;
  /**
   * One holder is shared by every row. getView rebinds its view fields on each call, so it only
   * points at the row currently being built.
   */
  private FinancingHolder holder;
  private Bitmap bitmap;

  ProgressDialog progressDialog;
  /**
   * Handed to each RequestThread the adapter creates.
   */
  Handler handler = new MessageHandler(this);
  RequestThread loaderThread;
  public void setProgressDialog(ProgressDialog progressDialog2) {
	  this.progressDialog = progressDialog2;
	}
  public GuideUserAdapter(List items, Context context) {
    this.items = items;
    this.context = context;
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    loaderThread = new RequestThread(handler, context);
  }

  // Starts the loader thread, creating a new one if there is none or the old one has finished
  static void startRequestThread(GuideUserAdapter adapter) {
	  // A thread in any state other than NEW or TERMINATED is left alone, so repeated calls never
	  // start a second thread while one is still alive.
	  if (adapter.loaderThread != null) {
		  if (adapter.loaderThread.getState() == Thread.State.NEW) {
			  adapter.loaderThread.start();
		  } else if (adapter.loaderThread.getState() == Thread.State.TERMINATED) {
			  adapter.loaderThread = new RequestThread(adapter.handler, adapter.context);
			  adapter.loaderThread.start();
		  }
	  } else {
		  adapter.loaderThread = new RequestThread(adapter.handler, adapter.context);
		  adapter.loaderThread.start();
	  }
  }

  /**
   * Expects Integer values under isBlock and addFollower. With isBlock 0, an addFollower of -1
   * means failure and any other value is the row position to mark followed. An isBlock of 1 or 2
   * shows one of the two block messages, and other isBlock values do nothing. A missing isBlock
   * key throws NullPointerException on unboxing.
   */
  protected void handleFollowResult(HashMap resultMap) {
	  if (((Integer) resultMap.get("isBlock")).intValue() == 0) {
	      if (((Integer) resultMap.get("addFollower")).intValue() == -1){
	    	  Toast.makeText(context, "添加关注失败!", Toast.LENGTH_SHORT).show();
	      } else {
	    	  // Example: addFollower 3 marks item 3 followed, and the refresh redraws its button
	    	  // in the followed style.
	    	  int postion =  ((Integer) resultMap.get("addFollower")).intValue();
	    	  ((GuideUser) items.get(postion)).setIsFollowed(1);
	    	  this.notifyDataSetChanged();
	      }
	    } else if (((Integer) resultMap.get("isBlock")).intValue() == 1) {
	    	Toast.makeText(context, "对方已经被您加入黑名单，无法添加关注!", Toast.LENGTH_SHORT).show();
	    } else if (((Integer) resultMap.get("isBlock")).intValue() == 2) {
	    	Toast.makeText(context, "您已经被对方加入黑名单，无法添加关注!", Toast.LENGTH_SHORT).show();
	    }
  }
  
  public int getCount() {
	return items != null ? items.size() : 0;	
  }

  public Object getItem(int position) {
	return null;
  }

  public long getItemId(int position) {
	return 0;
  }

  public View getView(int position, View convertView, ViewGroup parent) {
	View v = convertView;

    if (convertView == null) {
      v = inflater.inflate(R.layout.guideusers, null);
    }
    
    if (holder == null) {
    	holder = new FinancingHolder(this);
    }

    holder.amount = (TextView) v.findViewById(R.id.guideuser_areaname);
    holder.action = (Button) v.findViewById(R.id.guideuser_btn);
    holder.icon = (ImageView) v.findViewById(R.id.guideusers_icon);
    holder.title = (TextView) v.findViewById(R.id.guideusers_name);
    holder.subtitle = (TextView) v.findViewById(R.id.guideuser_userType);
    
    // User type, follow state and portrait are all read from the element at this position, cast to
    // GuideUser.
    if (items.size() > 0) {
    	holder.title.setText(((GuideUser) items.get(position)).getRealName());
    	holder.amount.setText(((GuideUser) items.get(position)).getAreaName());
    	int userType = ((GuideUser) items.get(position)).getUserType();
    	// User types outside 1 to 5 clear the subtitle.
    	if(userType == 1) {
    		holder.subtitle.setText("房地产开发商");
    	}
    	else if(userType == 2) {
    		holder.subtitle.setText("供应商");
    	}
    	else if(userType == 3) {
    		holder.subtitle.setText("服务商");
    	}
    	else if(userType == 4) {
    		holder.subtitle.setText("投资银行家");
    	}
    	else if(userType == 5) {
    		holder.subtitle.setText("公关专家");
    	}
    	else {
    		holder.subtitle.setText("");
    	}
    	
    	// A followed row gets the followed style and is made unclickable. For an unfollowed row,
    	// setOnClickListener also makes the button clickable again, undoing setClickable(false)
    	// left on a recycled row.
    	if(((GuideUser) items.get(position)).getIsFollowed() > 0) {
    		holder.action.setBackgroundResource(R.drawable.yiguanzhu);
    		holder.action.setTextColor(Color.BLACK);
    		holder.action.setText("已关注");
    		holder.action.setClickable(false);
    	}
    	else {
			holder.action.setBackgroundResource(R.drawable.guanzhu);
			holder.action.setTextColor(Color.WHITE);
			holder.action.setText("关注");
    		holder.action.setOnClickListener(new FollowClickListener(this, position));
		}
    	
    	int uid = ((GuideUser) items.get(position)).getUserId();
    	String url = ((GuideUser) items.get(position)).getPicUrl();
    	// Cache file name: removes the first "http:" and then every "/", so host h with path a.png
    	// yields "ha.png".
    	String fname = url.replaceFirst("http:", "").replaceAll("/", "");
    	// The placeholder and download request apply only when neither the uid map nor the file
    	// cache has an entry. Offline, the row just keeps the placeholder.
    	if (MainService.uidUrls.get(uid) == null && !NetworkUtils.hasFile(context, fname)) {
    		bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.blank);
    		bitmap = BitmapUtil.toRoundCorner(bitmap, 10);
  	    	holder.icon.setImageBitmap(bitmap);
  	    	if (NetworkUtil.isNetworkAvailable(context)) {
  	    		HashMap requestMap = new HashMap();
  	    		requestMap.put("uid", uid);
  	    		requestMap.put("url", url);
  	    		ServiceTask task = new ServiceTask(2, requestMap);
  	    		MainService.addTask(task);
  	    	}
    	} else {
    		// A uid map entry overrides the URL-derived name. If that file is missing or fails to
    		// decode, the blank image is used instead and no download is queued.
    		if (MainService.uidUrls.get(uid) != null) {
    			fname =  (String) MainService.uidUrls.get(uid);
    		}
    		
    		if (NetworkUtils.hasFile(context, fname)) {
    			bitmap = NetworkUtils.loadBitmap(context, fname);
    			if (bitmap == null) {
    				bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.blank);
    			}
    			bitmap = BitmapUtil.toRoundCorner(bitmap, 10);
    			holder.icon.setImageBitmap(bitmap);
    		} else {
    			bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.blank);
    			bitmap = BitmapUtil.toRoundCorner(bitmap, 10);
    			holder.icon.setImageBitmap(bitmap);
    		}
    	}
    }
    
    return v;
  }
}
