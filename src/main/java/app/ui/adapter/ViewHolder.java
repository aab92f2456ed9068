/*
 * Row holder for BaseListAdapter. It inflates the row layout once and tags the row view with
 * itself for reuse. It caches child views by id, so findView searches the view tree only on the
 * first lookup of each id.
 */
package app.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ViewHolder {

    public SparseArray<View> views = new SparseArray<>();
    public View convertView;
    public int position;

    public ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    /**
     * The cast is unchecked, so a wrong T fails at the caller's assignment. An id that is not
     * found caches null and is searched for again on the next call.
     */
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }
    
    public ViewHolder setText(int viewId, String data) {
        ((TextView) findView(viewId)).setText(data);
        return this;
    }
}
