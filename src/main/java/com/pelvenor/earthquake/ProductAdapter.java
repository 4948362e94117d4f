/*
 * Binds products from the adapter's own list into product_item cards. The list grows only through
 * addItem. Each holder attaches its click handler once, when it is created, and looks up the
 * adapter position and listener at tap time. Because of this, taps still report the right position
 * after the holder is recycled, and they reach a listener set after the cards were made.
 */
package com.pelvenor.earthquake;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Cards of the catalogue: each shows a product's image, name and comment, and passes a tap on to
 * the OnItemClickListener with the card's adapter position.
 */
public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ViewHolder> {
    private final List<Product> items = new ArrayList<>();
    /**
     * This is optional: taps are dropped while it is null.
     */
    private OnItemClickListener listener;

    /**
     * It is an inner, non-static class so the click lambda can read the adapter's listener field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView comment;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.productImage);
            name = itemView.findViewById(R.id.productName);
            comment = itemView.findViewById(R.id.productComment);
            // NO_POSITION, which is given while the holder is not bound to a current position, is
            // skipped, so the listener only ever gets a valid index into items.
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(this, v, position);
                }
            });
        }

        void setItem(Product item) {
            image.setImageResource(item.getImageRes());
            name.setText(item.getName());
            comment.setText(item.getplayComment());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself, while parent still
        // lets the card's layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setItem(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addItem(Product item) {
        items.add(item);
    }

    public Product getItem(int position) {
        // Throws IndexOutOfBoundsException for any position outside 0 to size minus one.
        return items.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
