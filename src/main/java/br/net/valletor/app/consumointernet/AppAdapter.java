/*
 * RecyclerView adapter that shows one lista_apps row per InfoApp. onCreateViewHolder inflates a
 * row and caches its name, download, upload and icon views in the inner ViewHolder.
 * onBindViewHolder then fills those views from the list entry at that position. The list is held
 * by reference and can be swapped with setList. getItemCount reads its size, so the list must not
 * be null.
 */
package br.net.valletor.app.consumointernet;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.net.valletor.app.R;
import br.net.valletor.app.models.InfoApp;

import java.util.Collections;
import java.util.List;

public class AppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<InfoApp> mList;
    private Context mContext;

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView appName;
        TextView textDownload;
        TextView textUpload;
        ImageView iconeApp;

        public ViewHolder(View itemView) {
            super(itemView);

            appName = (TextView) itemView.findViewById(R.id.nomeApp);
            textDownload = (TextView) itemView.findViewById(R.id.text_download);
            textUpload = (TextView) itemView.findViewById(R.id.text_upload);
            iconeApp = (ImageView) itemView.findViewById(R.id.iconeApp);
        }


    }

    public AppAdapter(List<InfoApp> list, Context context) {
        mList = list;
        mContext = context;
    }

    public AppAdapter(Context context){
        mContext = context;
        // Collections.emptyList is immutable, so this adapter reports zero items until setList
        // supplies a list.
        mList = Collections.emptyList();
    }

    /**
     * Replaces the reference only; nothing here calls a notify method, so a RecyclerView already
     * showing rows is not told the data changed.
     */
    public void setList(List<InfoApp> list) {
        mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lista_apps, viewGroup, false);
        RecyclerView.ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever creates this inner ViewHolder.
        ViewHolder itemHolder = (ViewHolder) viewHolder;
        configureViewHolder(itemHolder, i);
    }

    public void configureViewHolder(ViewHolder viewHolder, int i) {
        InfoApp infoApp = mList.get(i);
        viewHolder.textDownload.setText("Download: " + infoApp.getDownloadMB());
        viewHolder.textUpload.setText("Upload: " + infoApp.getUploadMB());
        viewHolder.appName.setText(infoApp.getName());
        // With a null icon the ImageView is left as it is and keeps the drawable it last showed.
        if (infoApp.getIcon() != null) {
            viewHolder.iconeApp.setImageDrawable(infoApp.getIcon());
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


}
