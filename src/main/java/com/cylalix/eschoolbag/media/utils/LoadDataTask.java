/*
 * Loads albums on a worker thread through ImageUtils. Then, on the main thread, it builds a
 * combined album of every image, puts it first, and passes the list and that album to the
 * listener. A listener set after the task finishes gets nothing. onDestroy cancels a running task,
 * which skips onPostExecute.
 */
package com.cylalix.eschoolbag.media.utils;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LoadDataTask extends AsyncTask<Void, Void, List<Album>> {

    private Context mContext;

    private OnLoadDataListener listener;

    public interface OnLoadDataListener {
        void onData(List<Album> albums, Album selected);
    }

    public LoadDataTask(Context context) {
        mContext = context;
    }

    public void setOnLoadDataListener(OnLoadDataListener listener) {
        this.listener = listener;
    }

    @Override
    protected List<Album> doInBackground(Void... params) {
        return ImageUtils.getAlbums(mContext);
    }

    @Override
    protected void onPostExecute(List<Album> result) {
        super.onPostExecute(result);
        Album all = new Album();
        all.setId("-1");
        all.setName("所有相册");
        all.setCheck(true);
        List<ImageItem> list = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            Album album = result.get(i);
            Collections.sort(album.getImages(), new BaseComparator());
            list.addAll(album.getImages());
        }
        // Each album was sorted in place above, but joining them does not keep that order, so the
        // merged list is sorted again, newest first.
        Collections.sort(list, new BaseComparator());
        all.addImage(list);
        result.add(0, all);

        if (listener != null) {
            listener.onData(result, all);
        }
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        if (isCancelled()) {
            return;
        }
    }

    public void onDestroy() {
        if (!isCancelled() && getStatus() == AsyncTask.Status.RUNNING) {
            cancel(true);
        }
    }
}
