/*
 * Handles taps in the point list by filling the activity-scoped PointFormViewModel and then
 * navigating to the point form. Mode 0 prepares a new feature with a free name and a zero
 * coordinate in the primary system. Any other mode takes the row position from the view tag, loads
 * that point from the fragment's view model, and copies its name, text and formatted coordinate
 * into the form. For survey points it also copies quality, height and base station lines.
 * Navigation runs only after the state is filled.
 */
package app.project

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.core.SessionManager
import app.model.Feature
import app.model.Survey
import app.session.SessionViewModel
import app.survey.ui.SolutionTypes
import app.util.NameUtils
import com.drabevik.storagegui.PointListFragment
import com.fenmelin.app.R
import coordinates.Coordinate
import coordinates.CoordinateCompanion
import coordinates.CoordinateSystemType
import coordinates.CsGuid

class PointListClickListener(private val fragment: PointListFragment, private val mode: Int): View.OnClickListener {
	override fun onClick(v: View) {
		val app = SessionViewModel.getSession()

		when(this.mode) {
			0 -> {
				// activityViewModels scopes the state to the activity, so it outlives this
				// fragment and is shared with other fragments of that activity.
				val state: PointFormViewModel by fragment.activityViewModels()
				state.mode = 2

				state.apply {
					this.mode = 2
					this.pointKind = 2

					val db = app.project

					name = ""
					// Start from the last feature's name and step on until a free one is found
					var newName = if(db.features.size > 0) {
						(db.features[db.features.size - 1] as Feature).name ?: "1"
					} else {
						"1"
					}
					// Names name0 to name999 are checked, each produced by NameUtils.nextName from
					// the one before; if all are taken, New Job is used without a findFeature
					// check.
					var attempt = 0
					while(true) {
						if(attempt >= 1000) {
							newName = "New Job"
							break
						}
						if(db.findFeature(newName) == null) {
							break
						}
						newName = NameUtils.nextName(newName)
						attempt++
					}
					nameText = newName
					description = ""
					code = ""
					// A new feature starts at 0,0,0 in the primary system; each cast throws
					// ClassCastException if converter holds another type.
					coordinate = Coordinate(app.converter.primary as CsGuid, 0.0, 0.0, 0.0)
					// The zero coordinate is formatted through the secondary SessionManager, the
					// same way the list rows are formatted.
					coordinateText = SessionManager.formatPoint(app.converter.secondary as SessionManager, coordinate)
					axisLabels = (app.converter.secondary as SessionManager).getAxisLabels(app.converter.items as CoordinateSystemType)
				}

				fragment.findNavController().navigate(R.id.action_PointListFragment_to_PointFragment, null)
			}
			else -> {
				// This is the tag set by PointListAdapter.getView; a view whose tag is not an Int
				// throws ClassCastException.
				val position = v.tag as Int
				val model = fragment.viewModel
				// A tag outside 0..count-1 ignores the tap without touching the state or
				// navigating.
				if((position >= 0) && (position < model.count)) {
					val point = model.getPoint(position)

					val state: PointFormViewModel by fragment.activityViewModels()
					state.mode = 1

					state.apply {
						this.mode = 1

						// Kind 1 marks a Survey and 2 any other point, which is the same value the
						// new-feature path uses.
						this.pointKind = if(point is Survey) 1 else 2

						app.project

						name = point.title
						nameText = point.title
						description = point.subtitle
						code = point.comment

						val pointCoordinate = if(point is Survey) {
							point.position
						} else if(point is Feature) {
							point.copyPosition()
						} else {
							val values = point.getCoordinateStrings()
							Coordinate(CsGuid(values[3]), values[0].toDouble(), values[1].toDouble(), values[2].toDouble())
						}
						(app.converter.ensureDatum(pointCoordinate))

						coordinateText = SessionManager.formatPoint(app.converter.secondary as SessionManager, pointCoordinate)
						axisLabels = (app.converter.secondary as SessionManager).getAxisLabels(app.converter.items as CoordinateSystemType)

						// For a Feature, the text is recomputed from a fresh copy and the labels
						// switch to GEODETIC, which overrides the values set just above.
						if(point is Feature) {
							val featureCoordinate = point.copyPosition()
							(app.converter.ensureDatum(featureCoordinate))
							coordinateText = SessionManager.formatPoint(app.converter.secondary as SessionManager, featureCoordinate)
							axisLabels = (app.converter.secondary as SessionManager).getAxisLabels(CoordinateSystemType.GEODETIC)
						}

						if(point is Survey) {
							val c = point.coordinates

							if(c != null) {
								// PDOP here is sqrt(hdop²+vdop²+tdop²); for example, 1, 2 and 2
								// give 3.0000, and Locale.US keeps the decimal point a dot. Sats
								// joins the six used counts with plus signs.
								qualityInfo = arrayOf<String>(
									SolutionTypes.name(c.solutionType),
									"HRMS:".plus(SessionManager.formatDecimal(c.hrms.toDouble())),
									"VRMS:".plus(SessionManager.formatDecimal(c.vrms.toDouble())),
									"PDOP:".plus(String.format(java.util.Locale.US, "%.4f", kotlin.math.sqrt((c.hdop * c.hdop) + (c.vdop * c.vdop) + (c.tdop * c.tdop)))),
									"Sats:" +
											c.usedA.toInt() + "+" +
											c.usedB.toInt() + "+" +
											c.usedC.toInt() + "+" +
											c.usedD.toInt() + "+" +
											c.usedE.toInt() + "+" +
											c.usedF.toInt()
								)
								// The height gets an s suffix when slanted; a non-slant point also
								// gets a +0 offset line, and a slant point gets an empty one.
								heightInfo = arrayOf<String>(
									point.comment ?: "",
									SessionManager.formatDecimal(point.height).plus(if(point.isSlant) "s" else ""),
									when(point.isSlant) { true -> ""; else -> "+".plus(SessionManager.formatDecimal(0.0)) },
								)

								val base = point.baseStation
								if(base != null) {
									// Example: a base named Ref with index 3 shows Ref(3), and an
									// empty name shows only 3.
									val baseName = if(base.name.length > 0) {
										StringBuilder().append(base.name).append('(').append(base.index).append(')')
									} else {
										StringBuilder("").append(base.index)
									}.toString()

									// Easting, northing and elevation are formatted by the
									// converter, and the first three parts are joined with spaces.
									val basePosition = app.converter.formatCoordinates(CoordinateCompanion.create(base.easting, base.northing, base.elevation))

									// The third line is label, scale, then s when slantFlag is 1,
									// otherwise plus the height offset.
									baseInfo = arrayOf<String>(
										baseName,
										basePosition[0] + " " + basePosition[1] + " " + basePosition[2],
										StringBuilder().append(base.label)
											.append(SessionManager.formatDecimal(base.scale))
											.append(when(base.slantFlag) { 1 -> "s"; else -> "+".plus(SessionManager.formatDecimal(base.heightOffset)) })
											.toString(),
									)
								} else {
									baseInfo = emptyArray()
								}
							} else {
								// Every branch clears the arrays it does not fill, so lines from a
								// previously opened point do not stay in the shared state.
								qualityInfo = emptyArray()
								heightInfo = emptyArray()
								baseInfo = emptyArray()
							}
						} else {
							qualityInfo = emptyArray()
							heightInfo = emptyArray()
							baseInfo = emptyArray()
						}
					}

					fragment.findNavController().navigate(R.id.action_PointListFragment_to_PointFragment, null)
				}
			}
		}
	}
}
