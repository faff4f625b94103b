/*
 * Builds a cancelable dialog showing one plan's image, loaded with Glide, and its regulation HTML,
 * and gives the choose button's behavior to the caller's listener. The dialog is returned unshown,
 * and closing it after a choice is left to that listener.
 */
package br.net.valletor.app.sejaloga.planos;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import br.net.valletor.app.R;
import br.net.valletor.app.models.Plano;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import org.sufficientlysecure.htmltextview.HtmlResImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class EscolhaPlano {

    private static final String TAG = "EscolhaPlano";

    public static AlertDialog getInstance(Context context, Plano plano, View.OnClickListener clickListener) {

        AlertDialog.Builder aviso = new AlertDialog.Builder(context);

        aviso.setCancelable(true);

        View view = View.inflate(context, R.layout.dialog_escolher_plano, null);

        aviso.setView(view);

        final AlertDialog dialog = aviso.create();

        ImageView planoEscolhido = (ImageView) view.findViewById(R.id.planoEscolhido);

        // A plan with destaque == 1 uses the featured image and any other value uses the normal
        // one. DiskCacheStrategy.ALL keeps both the source and the resized image in the disk
        // cache.
        Glide.with(context)
                .load(plano.getDestaque() == 1 ? plano.getImagem_destaque() : plano.getImagem_normal())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(planoEscolhido);

        TextView regulamento = (TextView) view.findViewById(R.id.text_contrato);
        // The same regulation HTML is rendered twice: once as a Spanned in text_contrato, and once
        // through HtmlTextView, whose image getter resolves images from app resources.
        regulamento.setText(Html.fromHtml(plano.getRegulamento()));

        HtmlTextView htmlTextView = (HtmlTextView) view.findViewById(R.id.html_text);
        htmlTextView.setHtml(plano.getRegulamento(), new HtmlResImageGetter(htmlTextView));

        Button buttonEscolher = (Button) view.findViewById(R.id.button_escolher);

        buttonEscolher.setOnClickListener(clickListener);

        return dialog;
    }
}
