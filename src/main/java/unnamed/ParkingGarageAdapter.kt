/*
 * Lists ParkingGarage items in a RecyclerView. Each row is inflated from ParkingGarageItemBinding.
 * The holder fills in the code and the optional description, and hands the bound garage to onClick
 * when the row is tapped.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.landeto.mf4411.domain.parking.ParkingGarage

class ParkingGarageAdapter(
    private val context: Context,
    private val onClick: (ParkingGarage) -> Unit
) : SimpleRecyclerAdapter<ParkingGarage, ParkingGarageAdapter.ParkingGarageViewHolder>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParkingGarageViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val binding = ParkingGarageItemBinding.inflate(LayoutInflater.from(context), parent, false)

        return ParkingGarageViewHolder(binding, onClick)
    }

    class ParkingGarageViewHolder(
        private val binding: ParkingGarageItemBinding,
        private val onClick: (ParkingGarage) -> Unit
    ) : SimpleRecyclerAdapter.ItemViewHolder<ParkingGarage>(binding.root) {

        override fun bind(data: ParkingGarage) {
            // The listener is set again on every bind, so a recycled row reports the garage it now
            // shows.
            binding.container.setOnClickListener { onClick(data) }

            binding.code.text = data.code

            val description = binding.description
            // Null, empty or whitespace-only descriptions hide the view.
            if (!data.description.isNullOrBlank()) {
                showView(description)
                description.text = data.description
            } else {
                hideView(description)
            }
        }
    }
}
