/*
 * Turns a list of Chamado into rows. setList swaps in the whole list, onBindViewHolder formats
 * each ticket, and each ViewHolder reads its position at click time to find the ticket to open.
 * The Context given to the constructor is the one used to start the detail activity.
 */
package br.net.valletor.app.SuporteCliente.Adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.net.valletor.app.R;
import br.net.valletor.app.SuporteCliente.SuporteDetalheActivity;
import br.net.valletor.app.models.Chamado;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Collections;
import java.util.List;

/**
 * The customer's support tickets, one row each with protocol, opening date and time and state.
 * Tapping a row opens its thread in SuporteDetalheActivity, passing the ticket code as the String
 * extra "id".
 */
public class ChamadoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts as the immutable empty list, so getItemCount is 0 and nothing binds before setList.
     */
    private List<Chamado> mChamados = Collections.emptyList();

    private Context mContext;

    public ChamadoAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_chamado, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only this ViewHolder type, for every
        // view type.
        ViewHolder v = (ViewHolder) holder;
        Chamado chamado = mChamados.get(position);

        v.txtProtocolo.setText(chamado.getProtocolo());
        // Joins date and hour with " - ", each shown as it is; by Java string concatenation, a
        // null part shows as the text null.
        v.txtDataAbertura.setText(chamado.getDt_abertura() + " - " + chamado.getHr_abertura());
        // finalizado arrives as the text "true" or "false".
        v.txtEstado.setText(Boolean.parseBoolean(chamado.getFinalizado()) ? "Finalizado" : "Em aberto");
    }

    @Override
    public int getItemCount() {
        return this.mChamados.size();
    }

    public interface OnClickItemListener {
        void onClickItem(View v, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.txtProtocolo) TextView txtProtocolo;
        @BindView(R.id.txtDataAbertura) TextView txtDataAbertura;
        @BindView(R.id.txtEstado) TextView txtEstado;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is -1 while the row is being removed or the data is reloading. In
            // that case the click is ignored instead of indexing the list with -1.
            if (getAdapterPosition() >= 0) {
                Intent intent = new Intent(mContext, SuporteDetalheActivity.class);
                // The position is read at click time, not captured at bind, so after setList the
                // row opens the ticket it now shows.
                intent.putExtra("id", mChamados.get(getAdapterPosition()).getCodatendimento() + "");
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * Keeps the given list reference and redraws every row.
     */
    public void setList(List<Chamado> chamados) {
        this.mChamados = chamados;
        this.notifyDataSetChanged();
    }
}
