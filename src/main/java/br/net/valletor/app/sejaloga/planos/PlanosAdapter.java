/*
 * Holds a plan list that starts empty and is replaced whole by setList, which redraws all rows.
 * Each row is inflated from item_plano, and its ViewHolder binds the text fields once. The fields
 * are filled per position, with price and fee placed into format strings. The row itself is the
 * click target, and taps go with the row's current adapter position to the listener, if one is
 * set.
 */
package br.net.valletor.app.sejaloga.planos;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.net.valletor.app.R;
import br.net.valletor.app.models.Plano;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Collections;
import java.util.List;

/**
 * Shows one plan per row (name, speed, monthly price and fee) and passes row taps to the listener
 * set on it.
 */
public class PlanosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * setList replaces this public list, not a copy of it; outside changes to it show only after a
     * notify call.
     */
    public List<Plano> mPlanoList;
    private Context mContext;
    private OnClickItemListener mOnClickItemListener;

    public PlanosAdapter(Context context) {
        // Starts as an immutable empty list, so getItemCount is 0 before the first setList.
        mPlanoList = Collections.emptyList();
        mContext = context;
    }

    /**
     * The list is kept by reference; a null list would make getItemCount throw on the next layout.
     */
    public void setList(List<Plano> planoList) {
        this.mPlanoList = planoList;
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnClickItemListener onClickListener) {
        mOnClickItemListener = onClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewCardPlano = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plano, parent, false);
        return new ViewHolder(viewCardPlano);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PlanosAdapter.ViewHolder planoHolder = (PlanosAdapter.ViewHolder) holder;
        // position comes from the RecyclerView and lies in 0..size-1 of the current list.
        Plano plano = mPlanoList.get(position);

        planoHolder.nome.setText(plano.getNome());
        planoHolder.velocidade.setText(plano.getVelocidade());
        // mContext is used only for the format strings; inflation uses the parent's context.
        planoHolder.preco.setText(mContext.getString(R.string.sales_plano_preco, plano.getPreco()));
        planoHolder.adesao.setText(mContext.getString(R.string.sales_plano_adesao, plano.getAdesao()));
    }

    @Override
    public int getItemCount() {
        return mPlanoList.size();
    }

    /**
     * Inner, not static, because onClick reads the adapter's listener field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.textNomePlano) TextView nome;
        @BindView(R.id.textVelocidade) TextView velocidade;
        @BindView(R.id.textPreco) TextView preco;
        @BindView(R.id.textAdesao) TextView adesao;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole row is the tap target, and this holder handles the taps.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns -1 while a row is being removed or after the data was
            // reset, so such taps are dropped.
            if ((mOnClickItemListener != null) && (getAdapterPosition() >= 0)) {
                mOnClickItemListener.onClickItem(v, getAdapterPosition());
            }
        }
    }

    /**
     * position indexes mPlanoList as it was at tap time.
     */
    public interface OnClickItemListener {
        void onClickItem(View view, int position);
    }
}
