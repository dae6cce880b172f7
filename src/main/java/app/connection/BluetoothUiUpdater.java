/*
 * Updates the Bluetooth connection screen's views from one observed value, with the behavior
 * chosen by the kind given at construction. Kind 0 takes a BluetoothDeviceInfo and either shows a
 * secondary button that connects to that device or hides the button. Any other kind ignores its
 * argument and rebuilds the tertiary list from the view model's device live data. Both paths read
 * fragment.binding again for each view they touch, then return Unit.
 */
package app.connection;

import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import app.ntrip.setup.ItemClickListener;
import app.rtk.BluetoothDeviceInfo;
import app.survey.db.SmallLayoutBinding;
import app.survey.ui.ActionClickListener;

import com.fenmelin.app.R;
import com.selmero.connection.ConnectionBluetoothFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BluetoothUiUpdater extends Lambda implements Function1 {
   public final int kind;
   public final ConnectionBluetoothFragment fragment;

   public BluetoothUiUpdater(ConnectionBluetoothFragment fragment, int kind) {
      super(1);
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value) {
      Unit unit = Unit.INSTANCE;
      int kind = this.kind;
      ConnectionBluetoothFragment fragment = this.fragment;
      switch (kind) {
         case 0:
            BluetoothDeviceInfo entry = (BluetoothDeviceInfo)value;
            Intrinsics.checkNotNullExpressionValue(entry, "it");
            String address = entry.address;
            // The button is shown only if a colon appears after the first character of the
            // address. For example, "AB:CD" gives index 2 and shows the button, while "" gives -1
            // and ":AB" gives 0, and both hide it.
            if (StringsKt.indexOf(address, ":", 0, false) > 0) {
               SmallLayoutBinding binding = fragment.binding;
               Intrinsics.checkNotNull(binding);
               ((Button)binding.secondary).setVisibility(View.VISIBLE);
               binding = fragment.binding;
               Intrinsics.checkNotNull(binding);
               ((Button)binding.secondary).setText(fragment.getString(R.string.connect_to_device) + "\n" + entry.name + " (" + address + ")");
               // The listener carries this entry as action 3 on the fragment, and a later update
               // replaces it with the newer entry.
               binding = fragment.binding;
               Intrinsics.checkNotNull(binding);
               ((Button)binding.secondary).setOnClickListener(new ActionClickListener(fragment, 3, entry));
            } else {
               // Hidden as GONE, so the button takes no layout space.
               SmallLayoutBinding hiddenBinding = fragment.binding;
               Intrinsics.checkNotNull(hiddenBinding);
               ((Button)hiddenBinding.secondary).setVisibility(View.GONE);
            }

            return unit;
         default:
            // The passed list is not used. Rows come from devicesLiveData, and nothing on screen
            // changes while its value is null.
            List result = (List)value;
            List devices = (List)fragment.getViewModel().devicesLiveData.getValue();
            if (devices != null) {
               ArrayList items = new ArrayList(CollectionsKt.collectionSizeOrDefault(devices, 10));
               Iterator iterator = devices.iterator();

               while(iterator.hasNext()) {
                  BluetoothDevice device = (BluetoothDevice)iterator.next();
                  StringBuilder builder;
                  // A device with a null or empty name shows "---" in its place, so each row reads
                  // name, tab, address.
                  if (device.getName() == null || device.getName().length() == 0) {
                     builder = new StringBuilder("---\t");
                  } else {
                     builder = new StringBuilder();
                     builder.append(device.getName());
                     builder.append('\t');
                  }

                  items.add(builder.append(device.getAddress()).toString());
               }

               // Each update installs a new adapter on the tertiary list and attaches the item
               // click handler of kind 3 again.
               ArrayAdapter adapter = new ArrayAdapter(fragment.requireContext(), android.R.layout.simple_list_item_1, items);
               SmallLayoutBinding binding = fragment.binding;
               Intrinsics.checkNotNull(binding);
               ((ListView)binding.tertiary).setAdapter(adapter);
               binding = fragment.binding;
               Intrinsics.checkNotNull(binding);
               ((ListView)binding.tertiary).setOnItemClickListener(new ItemClickListener(3, fragment));
            }

            return unit;
      }
   }
}
