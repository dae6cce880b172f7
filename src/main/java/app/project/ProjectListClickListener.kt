/*
 * Handles taps in the project list by filling the activity-scoped ProjectFormViewModel and
 * navigating to the project form. Mode 0 sets up a new project with an unused name and an empty
 * comment. Other modes use the row position in the view tag to pick a project from the list
 * LiveData, then read its comment from the projectinfo.txt in its folder under the projects root.
 */
package app.project

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.session.SessionViewModel
import storage.AppStorageLocation
import app.util.NameUtils
import com.drabevik.storagegui.ProjectListFragment
import com.fenmelin.app.R
import java.io.File

class ProjectListClickListener(private val fragment: ProjectListFragment, private val mode: Int): View.OnClickListener {
	override fun onClick(v: View) {
		val app = SessionViewModel.getSession()

		when(this.mode) {
			0 -> {
				val state: ProjectFormViewModel by fragment.activityViewModels()

				state.mode = 2

				state.apply {
					this.mode = 2

					val db = app.project

					originalName = ""
					// Start from the current project's name and step on until a free one is found
					var newName = db.jobSettings.projectName ?: "project1"
					// Up to 1000 candidate names are checked; the fallback New Job is used without
					// a projectExists check.
					var attempt = 0
					while(true) {
						if(attempt >= 1000) {
							newName = "New Job"
							break
						}
						if(!db.projectExists(newName)) {
							break
						}
						newName = NameUtils.nextName(newName)
						attempt++
					}
					projectName = newName
					projectComment = ""
				}

				fragment.findNavController().navigate(R.id.action_ProjectListFragment_to_ProjectFragment, null)
			}
			else -> {
				val position = v.tag as Int
				val model = fragment.viewModel

				// A LiveData with no value counts as size 0, so every tap is ignored until the
				// list has loaded.
				if((position >= 0) && (position < (model.projectsLiveData.value?.size ?: 0))) {
					val project = model.projectsLiveData.value?.get(position)

					if(project != null) {
						val title = project.title

						// An empty title is skipped because the title names the folder that holds
						// the info file.
						if(!title.isNullOrEmpty()) {
							val state: ProjectFormViewModel by fragment.activityViewModels()

							val db = app.project
							val storage = db.database
							val projectsDir = (storage.appStore as AppStorageLocation).getProjectsRoot()
							// With no projects root, loadProjectInfo is passed null rather than a
							// path.
							val infoFile = if(projectsDir == null) null else File(File(projectsDir, title), "projectinfo.txt")
							val projectInfo = storage.loadProjectInfo(infoFile)
							// The list title replaces the name read from the file, so the form
							// shows the list title whatever the file holds.
							projectInfo.projectName = project.title

							state.mode = 1

							state.apply {
								this.mode = 1

								app.project

								val loadedName = projectInfo.projectName
								originalName = loadedName ?: ""
								projectName = loadedName ?: ""
								projectComment = projectInfo.projectComment ?: ""
							}

							fragment.findNavController().navigate(R.id.action_ProjectListFragment_to_ProjectFragment, null)
						}
					}
				}
			}
		}
	}
}
