/*
 * Supplies list rows for one of two screens, point selection or project list, chosen by kind.
 * Counts and items are read from the owning fragment's viewModel on every call, so the adapter
 * keeps no copy of the data and shows whatever the view model holds when the list redraws. getView
 * reuses convertView or inflates the layout for the kind, fills each field, and stores the
 * position in the row's tag. It then installs a click listener; for point rows this is
 * SwitchClickListener, which reads the tag back to pick the point. Point rows format coordinates
 * through the session converter, and project rows bold the entry whose title matches the open
 * project.
 */
package app.ui

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import base.BaseFragment
import app.core.SessionManager
import app.model.Survey
import app.project.ProjectListClickListener
import app.session.SessionViewModel
import com.drabevik.selectpoint.SelectPointListFragment
import com.drabevik.storagegui.ProjectListFragment
import com.fenmelin.app.R
import coordinates.CsGuid

/**
 * kind is 0 for the point list and 1 for the project list. It is set only through the two public
 * constructors, so fragment always matches the cast for its kind.
 */
class ItemListAdapter private constructor(
    val kind: Int,
    val fragment: BaseFragment,
    val inflater: LayoutInflater
) : BaseAdapter() {

    /**
     * Builds the point-list adapter; every kind check below then casts fragment to
     * SelectPointListFragment.
     */
    constructor(fragment: SelectPointListFragment, inflater: LayoutInflater) : this(
        0,
        fragment,
        inflater
    )

    /**
     * Builds the project-list adapter, which takes the else branches below.
     */
    constructor(fragment: ProjectListFragment, inflater: LayoutInflater) : this(1, fragment, inflater)

    override fun getCount(): Int {
        if (this.kind == 0) {
            return (this.fragment as SelectPointListFragment).viewModel.pointCount()
        }
        // Returns 0 while the projects LiveData has no value yet, so the list shows no rows
        // instead of failing.
        return (this.fragment as ProjectListFragment).viewModel.projectsLiveData.value?.size ?: 0
    }

    /**
     * For the project kind this returns an empty string instead of null when the project list is
     * not loaded.
     */
    override fun getItem(position: Int): Any? {
        return if (this.kind == 0) {
            (this.fragment as SelectPointListFragment).viewModel.point(position)
        } else (this.fragment as ProjectListFragment).viewModel.projectsLiveData.value?.get(position) ?: ""
    }

    override fun getItemId(position: Int): Long {
        // The position is used as the id, so ids are not stable if the underlying list changes
        // order.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val itemView: View
        val empty = ""

        // Any kind other than 0 is handled as a project row.
        when (this.kind) {
            0 -> {
                // A recycled convertView is reused as it is, so every field below must be
                // overwritten to clear the earlier row's content.
                itemView = convertView ?: this.inflater.inflate(R.layout.item_select_point, parent, false)
                val pointsView = this.fragment as SelectPointListFragment
                val currentItem =
                    if (position < this.count) pointsView.viewModel.point(position) else null
                val imageView: ImageView? = itemView.findViewById(R.id.image)
                if (imageView != null) {
                    // Survey items get the survey icon and every other point type gets the design
                    // icon; the null check allows a layout without an image view.
                    imageView.setImageResource(if (currentItem is Survey) R.drawable.point_survey else R.drawable.point_design)
                }
                val textView = itemView.findViewById<TextView>(R.id.textName)
                var text: String?
                if (currentItem != null) {
                    text = currentItem.title
                    if (text == null) {
                        text = empty
                    }
                } else {
                    text = empty
                }
                textView.text = text

                pointsView.viewModel
                val coordinateTexts = if (currentItem != null) {
                    // Index 3 of coordinateStrings is taken as the coordinate system id, so that
                    // array needs at least four entries.
                    val coordinates = currentItem.coordinateStrings
                    val parsedPoint = (SessionViewModel.getSession().converter.secondary as SessionManager)
                        .parseCoordinates(
                            coordinates,
                            CsGuid(coordinates[3])
                        )
                    if (parsedPoint != null) {
                        // The datum is checked on the parsed point before it is formatted for
                        // display.
                        SessionViewModel.getSession().converter.ensureDatum(parsedPoint)
                        SessionManager.formatPoint(
                            SessionViewModel.getSession().converter.secondary as SessionManager,
                            parsedPoint
                        )
                    } else {
                        arrayOf(empty, empty, empty, "WGS84(ITRF2008)")
                    }
                } else {
                    arrayOf(empty, empty, empty, "WGS84(ITRF2008)")
                }

                // Only the first three formatted strings are shown, one per coordinate field.
                itemView.findViewById<TextView>(R.id.textCoord1).text = coordinateTexts[0]
                itemView.findViewById<TextView>(R.id.textCoord2).text = coordinateTexts[1]
                itemView.findViewById<TextView>(R.id.textCoord3).text = coordinateTexts[2]

                // code
                text = currentItem?.comment ?: empty
                itemView.findViewById<TextView>(R.id.textCode).text = text

                // description
                val textDescription = itemView.findViewById<TextView>(R.id.textDescription)
                text = if (currentItem != null) {
                    currentItem.subtitle
                } else null
                if (text == null) {
                    text = empty
                }
                textDescription.text = text
                // SwitchClickListener reads this tag as an Int to find which point was tapped.
                itemView.tag = position

                itemView.setOnClickListener(
                    SwitchClickListener(
                        0,
                        pointsView
                    )
                )
            }

            else -> {
                itemView = convertView ?: this.inflater.inflate(R.layout.item_project, parent, false)
                val fragment = this.fragment as ProjectListFragment
                // Positions outside the count give a null project, so every field falls back to an
                // empty or default value.
                val project = if (position < this.count) fragment.viewModel.projectsLiveData.value?.get(position) else null
                val nameText = itemView.findViewById<TextView>(R.id.textName)
                val name = project?.title ?: empty
                nameText.text = name
                // The size field shows fileOffset as text; with no project it shows the literal
                // word null.
                val size = project?.fileOffset?.toString() ?: "null"

                val sizeText = itemView.findViewById<TextView>(R.id.textSize)
                sizeText.text = size

                val dateText = itemView.findViewById<TextView>(R.id.textDate)
                // remarks may be null, which leaves the date field empty.
                dateText.text = project?.remarks
                val descriptionText = itemView.findViewById<TextView>(R.id.textDescription)
                descriptionText.text = project?.subtitle ?: ""
                val pointCountText = itemView.findViewById<TextView>(R.id.textPointCount)
                val format: String = fragment.getString(R.string.point_count_format)
                // Point and line counts fill the format in that order, with 0 when missing; for
                // example 12 points and 3 lines both go into point_count_format.
                val counts = arrayOf(project?.pointCount ?: 0, project?.lineCount ?: 0)
                val pointCounts: String = String.format(format, *counts)
                pointCountText.text = pointCounts
                fragment.viewModel
                val projectName = project?.title ?: empty
                // The project open in the session is shown in bold
                val currentProject = SessionViewModel.getSession().getProject()
                val openProjectName = currentProject.jobSettings.projectName
                // Projects are matched by title only, so two projects with the same title as the
                // open one would both be bold.
                val isOpen = openProjectName == projectName
                // All five fields are set on every call, so a recycled row drops a previous bold
                // style.
                nameText.setTypeface(null, if (isOpen) Typeface.BOLD else Typeface.NORMAL)
                sizeText.setTypeface(null, if (isOpen) Typeface.BOLD else Typeface.NORMAL)
                dateText.setTypeface(null, if (isOpen) Typeface.BOLD else Typeface.NORMAL)
                descriptionText.setTypeface(null, if (isOpen) Typeface.BOLD else Typeface.NORMAL)
                pointCountText.setTypeface(null, if (isOpen) Typeface.BOLD else Typeface.NORMAL)
                // The row's position is stored in its tag on every bind, so a recycled row never
                // carries the previous row's position.
                itemView.tag = position
                itemView.setOnClickListener(
                    ProjectListClickListener(
                        fragment,
                        1
                    )
                )
            }
        }
        return itemView
    }

    companion object {
        const val typeDefault = 0
    }
}
