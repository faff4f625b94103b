/*
 * Shows a list of Rede objects in a RecyclerView, one row per network with its signal icon, name
 * and quality label. The adapter keeps its own copy of the list taken at construction, so new data
 * needs a new adapter.
 */
package br.net.valletor.app.RedesProximas;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.net.valletor.app.R;

import java.util.ArrayList;
import java.util.List;

public class RedesProximasAdapter extends RecyclerView.Adapter<RedesProximasAdapter.RedesViewHolder> {

    private List<Rede> redesProximas;
    private Context mContext;

    public RedesProximasAdapter(Context mContext, List<Rede> redesProximas){
        this.redesProximas = new ArrayList<>(redesProximas);
        this.mContext = mContext;
        notifyDataSetChanged();
    }

    @Override
    public RedesViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without a parent, so layout params on the row's root are not resolved against
        // the RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lista_rede_item, null);
        RedesViewHolder viewHolder = new RedesViewHolder(view);
        return viewHolder;
    }

    public class RedesViewHolder extends RecyclerView.ViewHolder {

        protected ImageView imgRede;
        protected TextView nomeRede;
        protected TextView qualidadeRede;

        public RedesViewHolder(View view) {
            super(view);
            imgRede = (ImageView) view.findViewById(R.id.imgRede);
            nomeRede = (TextView) view.findViewById(R.id.nomeRede);
            qualidadeRede = (TextView) view.findViewById(R.id.qualidadeRede);
        }
    }

    @Override
    public void onBindViewHolder(RedesViewHolder redesViewHolder, int posicao) {
        Rede rede = redesProximas.get(posicao);
        // Expects setQualidade to have run on this Rede so getImgRede holds a drawable resource
        // id.
        redesViewHolder.imgRede.setImageDrawable(ContextCompat.getDrawable(mContext, rede.getImgRede()));
        redesViewHolder.nomeRede.setText(rede.getNomeRede());
        redesViewHolder.qualidadeRede.setText(rede.getQualidade());
    }

    @Override
    public int getItemCount() {
        return (null != redesProximas ? redesProximas.size() : 0);
    }

    @Override
    public long getItemId(int position)
    {
        // The row position serves as the id, so an id follows the position, not the network.
        return  position;
    }

}
