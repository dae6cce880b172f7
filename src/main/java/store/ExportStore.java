package store;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import app.rtk.BaseRoverSetup;
import app.rtk.DeleteItemListener;
import app.rtk.NtripBaseSetup;
import app.rtk.NtripRoverSetup;
import app.rtk.ProfileSetup;
import app.rtk.ProfiledSetup;
import app.rtk.RadioSetup;

import com.fenmelin.app.R;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;

import storage.AppStorageLocation;

/**
 * The session's base and rover setups (SessionState.setupStore). Each setup is a JSON
 * file named by its id in the Setups folder of the app folder; Selected.txt holds the selected
 * base setup's name on its first line and the active rover setup's name on its second.
 */
public final class ExportStore {
    public final List<BaseRoverSetup> items = new ArrayList<>();
    public String selectedName = "";
    public String activeName = "";
    private final File folder;

    public ExportStore(Context context, AppStorageLocation storage) {
        folder = AppStorageLocation.subFolder(storage.getAppFolder(), "Setups");
        File[] files = folder.listFiles((dir, name) -> name.endsWith(".json"));
        if (files != null) {
            for (File file : files) {
                try {
                    items.add(Json.Default.decodeFromString(serializer(), new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
                } catch (Exception e) {
                    Log.e("ExportStore", "load " + file + ": " + e);
                }
            }
        }
        items.sort(Comparator.comparing(setup -> setup.id));
        try {
            List<String> names = Files.readAllLines(new File(folder, "Selected.txt").toPath(), StandardCharsets.UTF_8);
            selectedName = names.size() > 0 ? names.get(0) : "";
            activeName = names.size() > 1 ? names.get(1) : "";
        } catch (IOException e) {
            // No selection saved yet.
        }
    }

    private static KSerializer<BaseRoverSetup> serializer() {
        return (KSerializer) BaseRoverSetup.Companion.serializer();
    }

    public List<BaseRoverSetup> getSetups() {
        return items;
    }

    public File fileFor(BaseRoverSetup setup) {
        return new File(folder, setup.id + ".json");
    }

    private static String nameOf(BaseRoverSetup setup) {
        if (setup instanceof ProfiledSetup) {
            return ((ProfiledSetup) setup).getProfileName();
        }
        return setup instanceof ProfileSetup ? ((ProfileSetup) setup).getProfileName() : "";
    }

    private void save(BaseRoverSetup setup) {
        try {
            Files.write(fileFor(setup).toPath(), Json.Default.encodeToString(serializer(), setup).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e("ExportStore", "save " + setup + ": " + e);
        }
    }

    private void saveNames() {
        try {
            Files.write(new File(folder, "Selected.txt").toPath(), (selectedName + "\n" + activeName + "\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e("ExportStore", "saveNames: " + e);
        }
    }

    /** Index of the named setup among the rover setups (radio and NTRIP rover), -1 if none. */
    public int indexOf(String name) {
        int index = 0;
        for (BaseRoverSetup setup : items) {
            if (setup instanceof RadioSetup || setup instanceof NtripRoverSetup) {
                if (nameOf(setup).equals(name)) {
                    return index;
                }
                index++;
            }
        }
        return -1;
    }

    /** Writes setup in place of the one with this id, or adds it under a new id when id is null or unknown. */
    public void replaceSetup(BaseRoverSetup setup, Integer id) {
        for (int i = 0; i < items.size(); i++) {
            if (id != null && id.equals(items.get(i).id)) {
                setup.id = id;
                items.set(i, setup);
                save(setup);
                return;
            }
        }
        int next = 0;
        for (BaseRoverSetup item : items) {
            next = Math.max(next, item.id != null ? item.id + 1 : 0);
        }
        setup.id = next;
        items.add(setup);
        save(setup);
    }

    /** Writes setup in place of the one with this profile name, or adds it. */
    public void replaceSetup(BaseRoverSetup setup, String name) {
        Integer id = null;
        for (BaseRoverSetup item : items) {
            if (nameOf(item).equals(name)) {
                id = item.id;
            }
        }
        replaceSetup(setup, id);
    }

    /** Makes the setup the selected base setup. */
    public void select(ProfiledSetup setup) {
        selectedName = setup.getProfileName();
        saveNames();
    }

    /** Makes the setup the active rover setup. */
    public void activate(ProfileSetup setup) {
        activeName = setup.getProfileName();
        saveNames();
    }

    /** Adds a copy of setup under the name title. */
    public void addCopy(BaseRoverSetup setup, String title) {
        BaseRoverSetup copy;
        if (setup instanceof NtripBaseSetup) {
            NtripBaseSetup s = (NtripBaseSetup) setup;
            copy = new NtripBaseSetup(title, s.address, s.port, s.mountPoint, s.username, s.password, s.host, s.protocolVersion, s.baseCorrections);
        } else if (setup instanceof NtripRoverSetup) {
            NtripRoverSetup s = (NtripRoverSetup) setup;
            copy = new NtripRoverSetup(title, s.address, s.port, s.mountPoint, s.username, s.password, s.gga, s.host, s.protocolVersion, s.roverCorrections);
        } else {
            RadioSetup s = (RadioSetup) setup;
            copy = new RadioSetup(title, s.frequencyMhz, s.power, s.baseCorrections);
        }
        replaceSetup(copy, (Integer) null);
    }

    /** Asks before deleting the named setup; onDeleted runs after the delete. */
    public void confirmDelete(Context context, String name, Function0 onDeleted) {
        for (int i = 0; i < items.size(); i++) {
            if (nameOf(items.get(i)).equals(name)) {
                new AlertDialog.Builder(context)
                    .setTitle(R.string.do_you_want_delete_project)
                    .setMessage(String.format(context.getString(R.string.do_you_want_delete_setup_message), name))
                    .setPositiveButton(android.R.string.ok, new DeleteItemListener(this, i, name, onDeleted))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
                return;
            }
        }
    }
}
