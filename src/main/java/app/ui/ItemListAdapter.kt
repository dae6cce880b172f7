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
 * i is 0 for the point list and 1 for the project list. It is set only through the two public
 * constructors, so obj always matches the cast for its mode.
 */
class ItemListAdapter private constructor(
    val i: Int,
    val obj: BaseFragment,
    val inflater: LayoutInflater
) : BaseAdapter() {

    constructor(fragment: SelectPointListFragment, inflater: LayoutInflater) : this(
        0,
        fragment,
        inflater
    )

    constructor(fragment: ProjectListFragment, inflater: LayoutInflater) : this(1, fragment, inflater)

    override fun getCount(): Int {
        if (this.i == 0) {
            return (this.obj as SelectPointListFragment).viewModel.pointCount()
        }
        // A null projects value yields an empty list.
        return (this.obj as ProjectListFragment).viewModel.projectsLiveData.value?.size ?: 0
    }

    override fun getItem(i2: Int): Any? {
        return if (this.i == 0) {
            (this.obj as SelectPointListFragment).viewModel.point(i2)
        } else (this.obj as ProjectListFragment).viewModel.projectsLiveData.value?.get(i2) ?: ""
    }

    /**
     * The row position is the id, so ids shift whenever items are inserted or removed.
     */
    override fun getItemId(i2: Int): Long {
        return i2.toLong()
    }

    override fun getView(i2: Int, view: View?, viewGroup: ViewGroup): View {
        val _ITEM_VIEW: View
        val str = ""

        when (this.i) {
            0 -> {
                // Recycled rows are reused, and every field below is overwritten, so nothing from
                // the previous row remains.
                _ITEM_VIEW = view ?: this.inflater.inflate(R.layout.item_select_point, viewGroup, false)
                val pointsView = this.obj as SelectPointListFragment
                val currentItem =
                    if (i2 < this.count) pointsView.viewModel.point(i2) else null
                val imageView: ImageView? = _ITEM_VIEW.findViewById(R.id.image)
                if (imageView != null) {
                    imageView.setImageResource(if (currentItem is Survey) R.drawable.point_survey else R.drawable.point_design)
                }
                val textView = _ITEM_VIEW.findViewById<TextView>(R.id.textName)
                var prj_id: String?
                if (currentItem != null) {
                    prj_id = currentItem.title
                    if (prj_id == null) {
                        prj_id = str
                    }
                } else {
                    prj_id = str
                }
                textView.text = prj_id

                pointsView.viewModel
                val strArr = if (currentItem != null) {
                    val coordinates = currentItem.coordinateStrings
                    // The fourth coordinate element is read as the coordinate system id, so
                    // coordinates must hold at least four entries.
                    val parsedPoint = (SessionViewModel.getSession().converter.secondary as SessionManager)
                        .parseCoordinates(
                            coordinates,
                            CsGuid(coordinates[3])
                        )
                    if (parsedPoint != null) {
                        SessionViewModel.getSession().converter.ensureDatum(parsedPoint)
                        SessionManager.formatPoint(
                            SessionViewModel.getSession().converter.secondary as SessionManager,
                            parsedPoint
                        )
                    } else {
                        // Only entries 0 to 2 are displayed; the fourth is kept to match the
                        // formatted array's shape.
                        arrayOf(str, str, str, "WGS84(ITRF2008)")
                    }
                } else {
                    arrayOf(str, str, str, "WGS84(ITRF2008)")
                }

                _ITEM_VIEW.findViewById<TextView>(R.id.textCoord1).text = strArr[0]
                _ITEM_VIEW.findViewById<TextView>(R.id.textCoord2).text = strArr[1]
                _ITEM_VIEW.findViewById<TextView>(R.id.textCoord3).text = strArr[2]

                // code
                prj_id = currentItem?.comment ?: str
                _ITEM_VIEW.findViewById<TextView>(R.id.textCode).text = prj_id

                // description
                val textDescription = _ITEM_VIEW.findViewById<TextView>(R.id.textDescription)
                prj_id = if (currentItem != null) {
                    currentItem.subtitle
                } else null
                if (prj_id == null) {
                    prj_id = str
                }
                textDescription.text = prj_id
                // SwitchClickListener case 0 reads this tag back as an Int index.
                _ITEM_VIEW.tag = i2

                _ITEM_VIEW.setOnClickListener(
                    SwitchClickListener(
                        0,
                        pointsView
                    )
                )
            }

            else -> {
                _ITEM_VIEW = view ?: this.inflater.inflate(R.layout.item_project, viewGroup, false)
                val fragment = this.obj as ProjectListFragment
                val project = if (i2 < this.count) fragment.viewModel.projectsLiveData.value?.get(i2) else null
                val nameText = _ITEM_VIEW.findViewById<TextView>(R.id.textName)
                val name = project?.title ?: str
                nameText.text = name
                // A missing project shows the text "null" as its size.
                val size = project?.fileOffset?.toString() ?: "null"

                val sizeText = _ITEM_VIEW.findViewById<TextView>(R.id.textSize)
                sizeText.text = size

                val dateText = _ITEM_VIEW.findViewById<TextView>(R.id.textDate)
                dateText.text = project?.remarks
                val descriptionText = _ITEM_VIEW.findViewById<TextView>(R.id.textDescription)
                descriptionText.text = project?.subtitle ?: ""
                val pointCountText = _ITEM_VIEW.findViewById<TextView>(R.id.textPointCount)
                val string: String = fragment.getString(R.string.point_count_format)
                val objArr = arrayOf(project?.pointCount ?: 0, project?.lineCount ?: 0)
                // Survey count comes first and design count second. For example, 12 survey and 3
                // design points are passed as (12, 3); a missing project gives (0, 0).
                val str2: String = String.format(string, *objArr)
                pointCountText.text = str2
                fragment.viewModel
                val projectName = project?.title ?: str
                // The project open in the session is shown in bold
                val currentProject = SessionViewModel.getSession().getProject()
                val str3 = currentProject.jobSettings.projectName
                // Projects are matched by name only, so projects sharing the open project's name
                // are all shown bold.
                val z = str3 == projectName
                // Style 1 is bold and 0 is normal. All five fields are set on every call, so a
                // recycled row drops a previous bold style.
                nameText.setTypeface(null as Typeface?, if (z) 1 else 0)
                sizeText.setTypeface(null as Typeface?, if (z) 1 else 0)
                dateText.setTypeface(null as Typeface?, if (z) 1 else 0)
                descriptionText.setTypeface(null as Typeface?, if (z) 1 else 0)
                pointCountText.setTypeface(null as Typeface?, if (z) 1 else 0)
                _ITEM_VIEW.tag = i2
                _ITEM_VIEW.setOnClickListener(
                    ProjectListClickListener(
                        fragment,
                        1
                    )
                )
            }
        }
        return _ITEM_VIEW
    }

    companion object {
        const val typeDefault = 0
    }
}
