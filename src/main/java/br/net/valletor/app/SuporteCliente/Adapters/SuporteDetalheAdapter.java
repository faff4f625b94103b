package br.net.valletor.app.SuporteCliente.Adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.net.valletor.app.R;
import br.net.valletor.app.models.ChamadoRespostaList;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Collections;
import java.util.List;

/**
 * Chat-style list of replies to a support ticket. Each row inflates one layout that holds both the
 * customer card and the attendant card, and binding hides the one that does not apply.
 */
public class SuporteDetalheAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private String TAG = "SuporteDetalheAdapter";
    /**
     * Starts as an empty list so getItemCount returns 0 until a list is supplied.
     */
    private List<ChamadoRespostaList> mRespostas = Collections.emptyList();

    private Context mContext;

    private ChamadoAdapter.OnClickItemListener mOnClickItemListener;

    /**
     * Holds "user" or "atendente" for the message before the row being bound (null for the first
     * row), so the separator follows the order of the list, not the order of binding.
     */
    private String lastSendMessage;

    public SuporteDetalheAdapter(Context context) {
        this.mContext = context;
    }

    public SuporteDetalheAdapter(List<ChamadoRespostaList>
                                respostas, Context context) {
        this.mRespostas = respostas;
        this.mContext = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_chamado_resposta_cli, parent, false);
        RecyclerView.ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder v = (ViewHolder) holder;
        configureViewHolder(v, position);
    }

    @Override
    public int getItemCount() {
        return this.mRespostas.size();
    }

    /**
     * A reply with no getUserLoga value is shown as sent by the customer. Any non-null value is
     * shown as the attendant's name.
     */
    private void configureViewHolder(ViewHolder holder, int position) {

        ChamadoRespostaList chamadoRespostaList = mRespostas.get(position);

        // getTexto must not be null here, since setLayout calls length() on it.
        Log.d(TAG,chamadoRespostaList.getTexto());
        lastSendMessage = position == 0 ? null : mRespostas.get(position - 1).getUserLoga() == null ? "user" : "atendente";

        if(chamadoRespostaList.getUserLoga() == null) {

            //Caso o usuário não envie mais de uma mensagem em seguida, as mensagens ficam exibidas o dento de um único card
            //Caso as mensagens sejam enviadas pelos atendentes a exibição ocorre dentro de um card próprio
            holder.marginSeparator.setVisibility(lastSendMessage == "atendente" ? View.VISIBLE : View.GONE);
            holder.marginSeparatorLoga.setVisibility(View.GONE);

            //Alterar tamanho do card com base no tamanho  do texto enviado
            setLayout(chamadoRespostaList.getTexto(), holder.lytTextCli);

            holder.txtTextCli.setText(chamadoRespostaList.getTexto());
            holder.txtDataCli.setText(chamadoRespostaList.getData());
            // Shows the customer card and hides the attendant card, which a recycled row may show.
            holder.cardTextoResposta.setVisibility(View.VISIBLE);
            holder.cardTextoRespostaLoga.setVisibility(View.GONE);

            lastSendMessage = "user";

        }else{

            //Caso o usuário não envie mais de uma mensagem em seguida, as mensagens ficam exibidas o dento de um único card
            //Caso as mensagens sejam enviadas pelos atendentes a exibição ocorre dentro de um card próprio
            holder.marginSeparatorLoga.setVisibility(lastSendMessage == "user" ? View.VISIBLE : View.GONE);
            holder.marginSeparator.setVisibility(View.GONE);

            //Alterar tamanho do card com base no tamanho  do texto enviado
            setLayout(chamadoRespostaList.getTexto(), holder.lytTextLoga);

            holder.txtTextLoga.setText(chamadoRespostaList.getTexto());
            holder.txtDataLoga.setText(chamadoRespostaList.getData());
            holder.txtNomeAtendente.setText(chamadoRespostaList.getUserLoga());
            // Shows the attendant card and hides the customer card, which a recycled row may show.
            holder.cardTextoRespostaLoga.setVisibility(View.VISIBLE);
            holder.cardTextoResposta.setVisibility(View.GONE);

            lastSendMessage = "atendente";
        }
    }

    /**
     * Holds the views of both cards. Its fields are filled by the generated ButterKnife binding
     * class.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        @BindView(R.id.lytTextCli) LinearLayout lytTextCli;
        @BindView(R.id.lytTextLoga) LinearLayout lytTextLoga;
        @BindView(R.id.marginSeparatorCli) LinearLayout marginSeparator;
        @BindView(R.id.marginSeparatorLoga) LinearLayout marginSeparatorLoga;
        @BindView(R.id.txtDataCli) TextView txtDataCli;
        @BindView(R.id.txtDataLoga) TextView txtDataLoga;
        @BindView(R.id.txtTextCli) TextView txtTextCli;
        @BindView(R.id.txtTextLoga) TextView txtTextLoga;
        @BindView(R.id.cardTextoResposta) CardView cardTextoResposta;
        @BindView(R.id.cardTextoRespostaLoga) CardView cardTextoRespostaLoga;
        @BindView(R.id.txtNomeAtendente) TextView txtNomeAtendente;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Keeps the given list reference as is and redraws every row.
     */
    public void setList(List<ChamadoRespostaList> respostasList) {
        this.mRespostas = respostasList;
        this.notifyDataSetChanged();
    }

    /**
     * Texts of 10 characters or fewer switch the layout to horizontal. For example, "Obrigado" (8
     * characters) does, while "Ok, obrigado" (12) does not and is laid out vertically.
     */
    public void setLayout(String texto, LinearLayout linearLayout){
        linearLayout.setOrientation(texto.length() <= 10 ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
    }
}
