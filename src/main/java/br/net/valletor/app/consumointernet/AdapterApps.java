/*
 * Adapter for a plain list view that builds one lista_apps row per InfoApp, filling in the app
 * name, the download and upload figures, and the icon when the model has one. getView inflates a
 * new row for every position it is asked for.
 */
package br.net.valletor.app.consumointernet;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.net.valletor.app.R;
import br.net.valletor.app.models.InfoApp;

import java.util.List;

public class AdapterApps extends ArrayAdapter<InfoApp> {
    private final Context context;
    /**
     * The same list object is passed to the superclass, so getView reads its rows by position from
     * the list the caller supplied.
     */
    private final List<InfoApp> values;

    public AdapterApps(Context context, List<InfoApp> values) {
        super(context, R.layout.lista_apps, values);
        this.context = context;
        this.values = values;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.lista_apps, parent, false);
        InfoApp infoApp = values.get(position);
        Drawable d = values.get(position).getIcon();
        TextView appName = (TextView) rowView.findViewById(R.id.nomeApp);
        TextView textDownload = (TextView) rowView.findViewById(R.id.text_download);
        TextView textUpload = (TextView) rowView.findViewById(R.id.text_upload);
        textDownload.setText("Download: " + infoApp.getDownloadMB());
        textUpload.setText("Upload: " + infoApp.getUploadMB());
        appName.setText(infoApp.getName());
        // With a null icon the ImageView is not touched, so it shows whatever the lista_apps
        // layout declares for it.
        if (d != null) {
            ImageView iconeApp = (ImageView) rowView.findViewById(R.id.iconeApp);
            iconeApp.setImageDrawable(d);
        }
        return rowView;
    }
}
