/*
 * Backs a list of satellites as a BaseAdapter. Row 0 is a header layout. Each later row shows one
 * satellite's system icon and label, elevation, azimuth, up to six signal values and quality.
 * Callers change the data by assigning satellites.
 */
package app.survey.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import mapping.Ordinals
import app.gps.SatelliteInfo
import com.fenmelin.app.R

internal class SatelliteListAdapter(val inflater: LayoutInflater) : BaseAdapter() {

    /**
     * The adapter never calls notifyDataSetChanged itself when this list is replaced.
     */
    @JvmField
    var satellites: List<SatelliteInfo> = emptyList()

    // Row 0 is the column header.
    override fun getCount(): Int = satellites.size + 1

    /**
     * Takes an index into satellites, not a list position; getView subtracts one for the header
     * before calling it.
     */
    override fun getItem(position: Int): Any? =
        satellites[position]

    override fun getItemId(position: Int): Long =
        position.toLong()

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val rowLayout =
            if (position == 0) R.layout.item_satellite_title else R.layout.item_satellite

        val row = inflater.inflate(rowLayout, parent, false)
        // Position 0 maps to index -1, which is out of range, so the header row is returned with
        // no fields filled.
        val satellite = (position - 1).takeIf { it in 0 until count }?.let { getItem(it) as SatelliteInfo }

        if (satellite == null) return row

        // The ordinal of satellite.system picks the icon: each listed value has its own drawable,
        // and any other value gets sat_gpsi.
        row.findViewById<ImageView?>(R.id.image)?.let { icon ->
            icon.setImageResource(
                when (Ordinals.ordinal(satellite.system)) {
                    1 -> R.drawable.sat_gps
                    2 -> R.drawable.sat_glns
                    4 -> R.drawable.sat_gal
                    6 -> R.drawable.sat_beidou
                    7 -> R.drawable.sat_irnss
                    5 -> R.drawable.sat_qzss
                    3 -> R.drawable.sat_sbas
                    else -> R.drawable.sat_gpsi
                }
            )
        }
        // The same ordinals pick a short prefix joined to the number. For example, ordinal 1 with
        // number 12 shows "GPS 12", and an unlisted ordinal leaves only a leading space.
        row.findViewById<TextView?>(R.id.textNum)?.let { label ->
            label.text = "${when (Ordinals.ordinal(satellite.system)) {
                1 -> "GPS"
                2 -> "GLO"
                4 -> "GAL"
                6 -> "BDU"
                7 -> "IRNS"
                5 -> "QZSS"
                3 -> "SBAS"
                else -> ""
            }} ${satellite.number}"
        }
        row.findViewById<TextView?>(R.id.textEl)?.let { view ->
            view.text = satellite.elevation.toString()
        }
        row.findViewById<TextView?>(R.id.textAz)?.let { view ->
            view.text = satellite.azimuth.toString()
        }
        // A signal value of zero or below shows as blank rather than 0; all six columns follow
        // this rule.
        row.findViewById<TextView?>(R.id.textSNR1)?.let { view ->
            view.text = if (satellite.snr1 > 0) satellite.snr1.toString() else ""
        }
        row.findViewById<TextView?>(R.id.textSNR2)?.let { view ->
            view.text = if (satellite.snr2 > 0) satellite.snr2.toString() else ""
        }
        row.findViewById<TextView?>(R.id.textSNR3)?.let { view ->
            view.text = if (satellite.snr3 > 0) satellite.snr3.toString() else ""
        }
        row.findViewById<TextView?>(R.id.textSNR4)?.let { view ->
            view.text = if (satellite.snr4 > 0) satellite.snr4.toString() else ""
        }
        row.findViewById<TextView?>(R.id.textSNR5)?.let { view ->
            view.text = if (satellite.snr5 > 0) satellite.snr5.toString() else ""
        }
        row.findViewById<TextView?>(R.id.textSNR6)?.let { view ->
            view.text = if (satellite.snr6 > 0) satellite.snr6.toString() else ""
        }
        row.findViewById<TextView?>(R.id.textStatus)?.let { view ->
            view.text = satellite.quality.toString()
        }
        // The tag holds the list position with the header counted, so tag 1 is satellites[0].
        row.tag = position
        return row
    }
}
