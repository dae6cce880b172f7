/*
 * Feeds a list with rows for the points in the fragment's view model, picking one of three row
 * layouts by the model's mode. Each row shows a name, three coordinate fields formatted through
 * the session's secondary SessionManager, a code and a description. The row stores its position as
 * the view tag, and a PointListClickListener built with mode 1 later reads that tag to open the
 * point in the form.
 */
package app.project

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import app.core.SessionManager
import app.model.Survey
import app.session.SessionViewModel
import com.drabevik.storagegui.PointListFragment
import coordinates.CsGuid

class PointListAdapter(private val fragment: PointListFragment, private val layoutInflater: LayoutInflater): BaseAdapter() {
	companion object {
		const val UNUSED_FLAG = 0
	}

	override fun getCount() = this.fragment.viewModel.count

	override fun getItem(position: Int) = this.fragment.viewModel.getPoint(position)

	override fun getItemId(position: Int) = position.toLong()

	// One row type a mode, so a recycled row always has the layout of the filter in force.
	override fun getViewTypeCount() = 3

	/**
	 * Modes 1, 2 and 3 give types 0, 1 and 2, so mode must stay in 1..3 to fall inside the count
	 * declared above.
	 */
	override fun getItemViewType(position: Int) = this.fragment.viewModel.mode - 1

	override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
		val fragment = this.fragment

		// A recycled convertView comes from rows of the same view type, so it has this mode's
		// layout.
		val view = convertView ?: this.layoutInflater.inflate(when(fragment.viewModel.mode) { 3 -> com.fenmelin.app.R.layout.item_point; 1 -> com.fenmelin.app.R.layout.item_survey_point; else -> com.fenmelin.app.R.layout.item_design_point }, parent, false)
		// A position at or past the count leaves point null, and the row is filled with empty
		// text.
		val point = if(position < this.getCount()) fragment.viewModel.getPoint(position) else null
		val image = view.findViewById<ImageView?>(com.fenmelin.app.R.id.image)

		// Layouts without an image view skip the icon; Survey points get the survey drawable and
		// all others get the design one.
		if(image != null) {
			image.setImageResource(if(point is Survey) com.fenmelin.app.R.drawable.point_survey else com.fenmelin.app.R.drawable.point_design)
		}

		view.findViewById<TextView>(com.fenmelin.app.R.id.textName).text = point?.title ?: ""

		val coordinates = if(point != null) {
			val values = point.getCoordinateStrings()
			// values[3] is the system id, and the first three strings are the axis values; a null
			// parse result leaves the three coordinate fields blank.
			val coordinate = (SessionViewModel.getSession().converter.secondary as SessionManager).parseCoordinates(values, CsGuid(values[3]))
			if(coordinate != null) {
				(SessionViewModel.getSession().converter.ensureDatum(coordinate))
				SessionManager.formatPoint(SessionViewModel.getSession().converter.secondary as SessionManager, coordinate)
			} else {
				arrayOf<String>("", "", "", "WGS84(ITRF2008)")
			}
		} else {
			arrayOf<String>("", "", "", "WGS84(ITRF2008)")
		}

		view.findViewById<TextView>(com.fenmelin.app.R.id.textCoord1).text = coordinates[0]
		view.findViewById<TextView>(com.fenmelin.app.R.id.textCoord2).text = coordinates[1]
		view.findViewById<TextView>(com.fenmelin.app.R.id.textCoord3).text = coordinates[2]

		// StringBuilder.append with a null String writes the word null, so a point without a
		// comment shows that text.
		view.findViewById<TextView>(com.fenmelin.app.R.id.textCode).text = StringBuilder("").append(point?.comment).toString()
		view.findViewById<TextView>(com.fenmelin.app.R.id.textDescription).text = point?.subtitle ?: ""

		// PointListClickListener reads this tag back to find the point; getItemId also uses the
		// plain position.
		view.tag = position

		view.setOnClickListener(PointListClickListener(fragment, 1))

		return view
	}
}
