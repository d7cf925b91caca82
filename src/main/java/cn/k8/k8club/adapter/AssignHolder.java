/*
 * Plain package-private holder with one image view and three text views for a task row; it has no
 * behaviour.
 */
package cn.k8.k8club.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class AssignHolder {
  ImageView thumb;
  TextView districtView;
  TextView taskView;
  TextView statusView;
}
