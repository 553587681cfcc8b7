/*
 * Shows the files in the app's download directory as a list, or a tip when there are none.
 * doLocalFileList reads the directory into the shared fileList as FileBean entries holding an
 * icon, modification time, display name and full path. FileListAdapter draws rows from that same
 * list. Tapping a row opens the file, the share area shares it, and a long press opens a dialog
 * that deletes the file and its row. The dialog is kept in a field so onDestroy can dismiss it.
 */
package com.belvalin.scsiservicepro.controller.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvalin.baseframework.ui.base.CustomTitleBaseActivity;
import com.belvalin.baseframework.ui.view.scene.dialog.MyDialog;
import com.belvalin.scsiservicepro.MyApplication;
import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.common.download.FileBean;
import com.belvalin.scsiservicepro.common.utils.FileUtil;
import com.belvalin.scsiservicepro.common.utils.ShareFun;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的下载
 */
public class MyDownloadActivity extends CustomTitleBaseActivity {

  @Bind(R.id.list)
  ListView mList;
  @Bind(R.id.msg_tip)
  TextView mMsgTip;

  /**
   * Holds the most recent delete dialog, so its own buttons and onDestroy can dismiss it.
   */
  MyDialog dialog;
  private FileListAdapter fileListAdapter;
  /**
   * The adapter's backing list. doLocalFileList refills it, and a confirmed delete removes from
   * it.
   */
  List<FileBean> fileList = new ArrayList<>();

  /**
   * Starts this screen from any activity, with no extras.
   */
  public static void toActivity(Activity activity) {
    activity.startActivity(new Intent(activity, MyDownloadActivity.class));
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

  }

  @Override
  protected void setTitleStyle() {
    setDefaultTitle("我的下载");
    setLeftShortcut(-1, null);
    setImmersiveResource(getResources().getColor(R.color.base_color), false);
  }

  @Override
  protected void setContentView() {
    setContentView(R.layout.activity_my_download);
    ButterKnife.bind(this);
  }

  @Override
  protected void doEvent() {
    fileListAdapter = new FileListAdapter(this);
    mList.setAdapter(fileListAdapter);

    // The adapter is attached first, so the notifyDataSetChanged inside doLocalFileList reaches
    // it.
    doLocalFileList();
  }

  private void doLocalFileList() {
    String path = FileUtil.getDownLoadFilePath();
    File root = new File(path);
    // With no download directory, the tip is shown and the list is left as it was.
    if (!root.exists()) {
      mList.setVisibility(View.GONE);
      mMsgTip.setVisibility(View.VISIBLE);
      return;
    }
    File[] files = root.listFiles();
    // listFiles returns null when the path is not a readable directory. Treating that as empty
    // shows the tip instead of failing.
    if (files == null) {
      files = new File[0];
    }
    // Clearing first means a second call replaces the rows instead of duplicating them.
    fileList.clear();
    for (File file : files) {
      FileBean bean = new FileBean();
      String filename = file.getAbsolutePath();
      bean.setIcon(getIconByFileType(filename));
      // lastModified is in milliseconds since the epoch and is formatted as local time, for
      // example "2020-01-31 09:05:00" in layout.
      bean.setCreateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(file.lastModified()));
      // The name is the text after the last "/", up to the last "." if there is one. For example,
      // /d/report.v2.pdf gives report.v2.
      int slash = filename.lastIndexOf("/");
      int dot = filename.lastIndexOf(".");
      // The dot > slash check ignores a dot in a parent directory: /d.x/readme gives readme, with
      // the name running to the end.
      bean.setName(filename.substring(slash + 1, dot > slash ? dot : filename.length()));
      bean.setPathName(filename);
      fileList.add(bean);
    }
    fileListAdapter.notifyDataSetChanged();
    if (fileList.size() > 0) {
      mList.setVisibility(View.VISIBLE);
      mMsgTip.setVisibility(View.GONE);
    } else {
      mList.setVisibility(View.GONE);
      mMsgTip.setVisibility(View.VISIBLE);
    }

  }

  /**
   * Uses the extension including its dot, lowercased, as the icon map key: /d/A.PDF gives ".pdf",
   * and a path with no dot gives "".
   */
  private int getIconByFileType(String path) {
    int dot = path.lastIndexOf(".");
    String exp = dot < 0 ? "" : path.substring(dot, path.length()).toLowerCase();
    return FileUtil.NIME_ICONMap.get(exp);
  }

  /**
   * Reads fileList directly, so changes to that list show after notifyDataSetChanged.
   */
  class FileListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;

    public FileListAdapter(Context context) {
      this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
      return fileList.size();
    }

    @Override
    public FileBean getItem(int i) {
      return fileList.get(i);
    }

    @Override
    public long getItemId(int i) {
      // Every row reports id 0. The list's click handling goes through the row's own listeners,
      // not item ids.
      return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
      final FileBean fileBean = getItem(position);
      ViewHolder holder;
      // Recycled rows reuse the ViewHolder stored in the view's tag, which avoids repeating
      // findViewById on every scroll.
      if (convertView == null) {
        convertView = mInflater.inflate(R.layout.layout_down_file, viewGroup, false);
        holder = new ViewHolder(convertView);
        convertView.setTag(holder);
      } else {
        holder = (ViewHolder) convertView.getTag();
      }
      // Listeners are replaced on every bind, because a recycled row would otherwise keep acting
      // on the file it showed before.
      holder.mContainer.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          File file = new File(fileBean.getPathName());
          // Existence is checked at tap time, since the file may have been removed after the list
          // was built.
          if (file.exists()) {
            FileUtil.openFile(MyDownloadActivity.this, file);
          } else {
            showToast("文件不存在");
          }
        }
      });

      holder.mContainer.setOnLongClickListener(new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

          alertDialog(position);
          // Consumed, so the release does not also open the file.
          return true;
        }
      });

      holder.layout_share.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          ShareFun.shareFile(MyDownloadActivity.this, fileBean.getPathName());
        }
      });

      holder.filename.setText(fileBean.getName());
      holder.filetime.setText(fileBean.getCreateTime());
      holder.fileicon.setImageResource(getIconByFileType(fileBean.getPathName()));
      return convertView;
    }

    class ViewHolder {
      LinearLayout mContainer;
      TextView filename;
      ImageView fileicon;
      TextView filetime;
      LinearLayout layout_share;

      public ViewHolder(View view) {
        mContainer = (LinearLayout) view.findViewById(R.id.bgview);
        filename = (TextView) view.findViewById(R.id.filename);
        filetime = (TextView) view.findViewById(R.id.filetime);
        fileicon = (ImageView) view.findViewById(R.id.fileicon);
        layout_share = (LinearLayout) view.findViewById(R.id.layout_share);
      }
    }
  }

  public void alertDialog(final int position) {
    // The dialog is three quarters of the full screen width; a 1080-pixel screen gives 810.
    dialog = MyDialog.createDialog(this, MyApplication.fullScreenWidth * 3 / 4, getString(R.string.delete_title), getString(R.string.confirm_delete_tip), getString(R.string.confirm), getString(R.string.cancel), new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dialog.dismiss();
        File file = new File(fileList.get(position).getPathName());
        // The row is removed only when the file existed and was deleted. Otherwise the dialog just
        // closes and the list stays unchanged.
        if (file.exists() && file.delete()) {
          showToast("删除文件成功");
          fileList.remove(position);
          fileListAdapter.notifyDataSetChanged();
        }
      }
    }, new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dialog.dismiss();
      }
    });
    dialog.show();
  }

  @Override
  protected void onDestroy() {
    // Dismissing a dialog that is still open keeps it from outliving the activity. Any error is
    // only printed, so super.onDestroy still runs.
    try {
      if (dialog != null) {
        dialog.dismiss();
      }
    } catch (Exception exception) {
      System.out.println("myDialog取消，失败！");
    }

    super.onDestroy();
  }
}
