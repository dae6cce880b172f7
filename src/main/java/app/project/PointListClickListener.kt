package app.project

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.core.SessionManager
import app.model.Feature
import app.model.Survey
import app.session.SessionViewModel
import app.util.NameUtils
import com.drabevik.storagegui.PointListFragment
import com.fenmelin.app.R
import coordinates.Coordinate
import coordinates.CoordinateSystemType
import coordinates.CsGuid

/**
 * Mode 0 prepares the form for a new feature; any other mode opens the point whose position is in
 * the clicked view's tag.
 */
class PointListClickListener(private val fragment: PointListFragment, private val mode: Int): View.OnClickListener {
	override fun onClick(v: View) {
		val app = SessionViewModel.session

		when(this.mode) {
			0 -> {
				val state: SetupState by fragment.activityViewModels()
				state.count = 2

				state.apply {
					this.count = 2
					this.mode = 2

					val db = app.project

					originalName = ""
					// Start from the last feature's name and step on until a free one is found
					var newName = if(db.features.size > 0) {
						db.features[db.features.size - 1].name ?: "1"
					} else {
						"1"
					}
					// Capped at 1000 steps so the loop always ends; the "New Job" fallback is not
					// itself checked against existing features.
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
					name = newName
					description = ""
					code = ""
					// A new feature starts at 0,0,0 in the primary system; each cast throws
					// ClassCastException if lockHolder holds another type.
					coordinate = Coordinate(app.lockHolder.primary as CsGuid, 0.0, 0.0, 0.0)
					coordinateText = SessionManager.formatPoint(app.lockHolder.secondary as SessionManager, coordinate)
					axisLabels = (app.lockHolder.secondary as SessionManager).getAxisLabels(app.lockHolder.items as CoordinateSystemType)
				}

				fragment.findNavController().navigate(R.id.action_PointListFragment_to_PointFragment, null)
			}
			else -> {
				// Set by PointListAdapter.getView; a view without an Int tag throws here.
				val position = v.tag as Int
				val model = fragment.viewModel
				// Positions outside the current count do nothing and do not navigate.
				if((position >= 0) && (position < model.count)) {
					val point = model.getPoint(position)

					val state: SetupState by fragment.activityViewModels()
					state.count = 1

					state.apply {
						this.count = 1

						this.mode = if(point is Survey) 1 else 2

						app.project

						originalName = point.getName()
						name = point.getName()
						description = point.getDescription()
						code = point.getCode()

						val pointCoordinate = if(point is Survey) {
							point.position
						} else if(point is Feature) {
							point.copyPosition()
						} else {
							// Entries 0 to 2 are the three values and entry 3 the system id; a
							// non-numeric value throws NumberFormatException.
							val values = point.getCoordinateStrings()
							Coordinate(CsGuid(values[3]), values[0].toDouble(), values[1].toDouble(), values[2].toDouble())
						}
						(app.lockHolder.ensureDatum(pointCoordinate))

						coordinateText = SessionManager.formatPoint(app.lockHolder.secondary as SessionManager, pointCoordinate)
						axisLabels = (app.lockHolder.secondary as SessionManager).getAxisLabels(app.lockHolder.items as CoordinateSystemType)

						// For features the text is formatted again and the axis labels forced to
						// GEODETIC, replacing the labels set just above.
						if(point is Feature) {
							val featureCoordinate = point.copyPosition()
							(app.lockHolder.ensureDatum(featureCoordinate))
							coordinateText = SessionManager.formatPoint(app.lockHolder.secondary as SessionManager, featureCoordinate)
							axisLabels = (app.lockHolder.secondary as SessionManager).getAxisLabels(CoordinateSystemType.GEODETIC)
						}

						if(point is Survey) {
							val c = point.coordinates

							if(c != null) {
								// PDOP is the root of the summed squares, e.g. DOPs 1, 2, 2 give
								// "PDOP:3.0000"; satellites read per system, e.g.
								// "Sats:8+5+0+0+3+1".
								qualityInfo = arrayOf<String>(
									com.google.crypto.tink.shaded.protobuf.i_2.n(c.fixType),
									"HRMS:".plus((app.lockHolder.secondary as SessionManager).formatDecimal(c.hrms)),
									"VRMS:".plus((app.lockHolder.secondary as SessionManager).formatDecimal(c.vrms)),
									"PDOP:".plus(String.format(java.util.Locale.US, "%.4f", kotlin.math.sqrt((c.dopX * c.dopX) + (c.dopY * c.dopY) + (c.dopZ * c.dopZ)))),
									"Sats:" +
											c.gpsSatellites.toInt() + "+" +
											c.glonassSatellites.toInt() + "+" +
											c.galileoSatellites.toInt() + "+" +
											c.qzssSatellites.toInt() + "+" +
											c.beidouSatellites.toInt() + "+" +
											c.sbasSatellites.toInt()
								)
								// A closed point gets an "s" after its height and an empty third
								// entry; otherwise the third entry is "+" and a formatted zero.
								heightInfo = arrayOf<String>(
									point.comment ?: "",
									(app.lockHolder.secondary as SessionManager).formatDecimal(point.height).plus(if(point.closed) "s" else ""),
									when(point.closed) { true -> ""; else -> "+".plus((app.lockHolder.secondary as SessionManager).formatDecimal(0.0)) },
								)

								val base = point.baseStation
								if(base != null) {
									// Label is "name(number)", e.g. "BASE(3)", or just the number
									// when the name is empty.
									val baseName = if(base.name.length > 0) {
										StringBuilder().append(base.name).append('(').append(base.number).append(')')
									} else {
										StringBuilder("").append(base.number)
									}.toString()

									val basePosition = app.lockHolder.formatCoordinate(Coordinate.of(base.x, base.y, base.z))

									baseInfo = arrayOf<String>(
										baseName,
										basePosition[0] + " " + basePosition[1] + " " + basePosition[2],
										StringBuilder().append(base.heightLabel)
											.append((app.lockHolder.secondary as SessionManager).formatDecimal(base.height))
											.append(when(base.heightType) { 1 -> "s"; else -> "+".plus((app.lockHolder.secondary as SessionManager).formatDecimal(base.heightOffset)) })
											.toString(),
									)
								} else {
									// Arrays are emptied because the activity-scoped state would
									// otherwise keep the previous point's details.
									baseInfo = emptyArray()
								}
							} else {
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
