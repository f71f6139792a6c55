package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.hdvideoplayer.mediaplayer.R;
import com.video.player.activity.MainActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

/**
 * Runner for this machine, not part of the app: starts the app under Robolectric with
 * MediaProvider holding one row per file below the folder -Dvideos names (its folder's name as
 * bucket), grants the read permission, and prints the albums listed. mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** Launches MainActivity and answers its permission request. */
    public static MainActivity launch(int answer) {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (answer == PackageManager.PERMISSION_GRANTED) {
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{answer});
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void start() throws Exception {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        try (Stream<Path> files = Files.walk(Paths.get(System.getProperty("videos")))) {
            files.map(Path::toFile).filter(File::isFile).forEach(file -> MediaProvider.add(
                    file.getPath(), file.getParentFile().getName(), file.lastModified()));
        }
        RecyclerView list = launch(PackageManager.PERMISSION_GRANTED).findViewById(R.id.recycler_view_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText());
        }
    }
}
