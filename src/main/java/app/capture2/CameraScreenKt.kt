/*
 * Runs the photo capture route from the state that PhotoViewModel publishes: a review of the
 * draft, a processing spinner, or the camera with a back button and error text. Photos from the
 * gallery picker and from the CameraX shutter both end in processPhoto, tagged with their
 * DraftSource. The camera path also hands over its temporary file, while the gallery path passes
 * null. The permission flag starts from a permission check and changes only through the permission
 * launcher's result. The camera controller is remembered per preview and bound to the current
 * lifecycle owner before any shot.
 */
@file:JvmName("CameraScreenKt")

package app.capture2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import app.capture.dispatch.ComposeLambda
import java.io.File
import org.koin.androidx.compose.koinViewModel
import telrevel.capture.DraftSource

/**
 * The capture route: the camera (or, without the camera permission, its rationale) and the
 * gallery; the photo is read, then shown for review until it is used or retaken.
 */
@Composable
fun CaptureScreen(onBack: () -> Unit, onUse: () -> Unit, viewModel: PhotoViewModel = koinViewModel()) {
    // Every new uiState value recomposes the screen and chooses the branch again.
    val state by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    // The picker returns null when the user backs out, and then nothing is processed.
    val galleryLauncher = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) {
            // A gallery photo passes null as its file, while the camera path passes the temporary
            // file it wrote.
            viewModel.processPhoto(uri, DraftSource.GALLERY, null)
        }
    }
    // The check runs only at first composition; after that, the remembered flag changes only when
    // the permission launcher reports back.
    var hasPermission by remember { mutableStateOf(cameraGranted(context)) }
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { hasPermission = it }
    // An error message clears itself after 8 s.
    LaunchedEffect(state.errorMessage) { invokeAfterDelay(state.errorMessage) { viewModel.clearError() }(this) }
    // A local copy lets the null check in the when condition smart-cast draft for ReviewScreen.
    val draft = state.draft
    when {
        // Review needs both the REVIEW phase and a draft; REVIEW with a null draft falls through
        // to the camera branch, and on use, useDraft runs before onUse.
        state.phase == CapturePhase.REVIEW && draft != null ->
            ReviewScreen(draft, { viewModel.retake() }, { viewModel.retake() }, { viewModel.useDraft(); onUse() })
        state.phase == CapturePhase.PROCESSING -> ProcessingIndicator(Modifier.fillMaxSize())
        else -> Box(Modifier.fillMaxSize()) {
            // Without the permission, the rationale screen gets both launchers, so the gallery
            // stays reachable.
            if (hasPermission) {
                CameraPreview(viewModel, PermissionRequest(galleryLauncher, 0))
            } else {
                TelreVelScreens(PermissionRequest(permissionLauncher, 1), PermissionRequest(galleryLauncher, 0), 0).invoke(currentComposer, 0)
            }
            // The back button is placed after the main content in the Box, so it draws above the
            // camera or the rationale.
            IconButton(onBack, Modifier.padding(4.dp)) { BackButton(hasPermission).invoke(currentComposer, 0) }
            // The message sits at the bottom centre with 16 dp at the sides and 140 dp above and
            // below.
            state.errorMessage?.let { MessageText(it, Modifier.align(Alignment.BottomCenter).padding(16.dp, 140.dp)) }
        }
    }
}

private fun cameraGranted(context: Context) =
    ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

/** The CameraX preview with the hint, the gallery button and the shutter. */
@Composable
private fun CameraPreview(viewModel: PhotoViewModel, onGallery: () -> Unit) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // With no remember keys, the controller is created once per entry of CameraPreview and bound
    // to the lifecycle owner current at that moment.
    val controller = remember {
        LifecycleCameraController(context).apply {
            // Enabled use cases are set before binding, with image capture as the only flag.
            setEnabledUseCases(LifecycleCameraController.IMAGE_CAPTURE)
            bindToLifecycle(lifecycleOwner)
        }
    }
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        // The factory runs once when the view is created, attaching the remembered controller to
        // the PreviewView.
        AndroidView({ PreviewView(it).apply { this.controller = controller } }, Modifier.fillMaxSize())
        Surface(Modifier.align(Alignment.TopCenter).padding(top = 64.dp), shape = MaterialTheme.shapes.small, color = Color.Black.copy(alpha = 0.5f), contentColor = Color.White) {
            ComposeLambda(23).invoke(currentComposer, 0)
        }
        Row(
            Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(32.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Surface(shape = CircleShape, color = Color.Black.copy(alpha = 0.5f), contentColor = Color.White) {
                IconButton(onGallery) { ComposeLambda(24).invoke(currentComposer, 0) }
            }
            CaptureButton { takePicture(context, controller, viewModel) }
            // This empty box is the third item opposite the gallery button, so SpaceEvenly leaves
            // the shutter in the middle slot.
            Box(Modifier.size(48.dp))
        }
    }
}

/** Shutter: CameraX writes the photo into a temporary file, which then goes to [onPhotoCaptured]. */
private fun takePicture(context: Context, controller: LifecycleCameraController, viewModel: PhotoViewModel) {
    // createTempFile picks a unique name with the capture_ prefix and .jpg suffix in the app's
    // cache directory.
    val file = File.createTempFile("capture_", ".jpg", context.cacheDir)
    controller.takePicture(
        ImageCapture.OutputFileOptions.Builder(file).build(),
        ContextCompat.getMainExecutor(context),
        object : ImageCapture.OnImageSavedCallback {
            // Both callbacks run on the main executor, so processPhoto is reached from the main
            // thread.
            override fun onImageSaved(output: ImageCapture.OutputFileResults) = onPhotoCaptured(viewModel, file)

            override fun onError(exception: ImageCaptureException) {
                // A failed shot is logged under the TelreVelCapture tag, and the temporary file is
                // removed so it is not left in the cache.
                Log.e("TelreVelCapture", "takePicture failed", exception)
                file.delete()
            }
        },
    )
}

/** A photo the camera wrote into [file]: it is read like a gallery pick, and the file is deleted afterwards. */
fun onPhotoCaptured(viewModel: PhotoViewModel, file: File) = viewModel.processPhoto(Uri.fromFile(file), DraftSource.CAMERA, file)

@Composable
fun CaptureButton(onClick: () -> Unit) {
    // The 6 dp inner padding leaves a ring of the Surface's edge around the white inner circle.
    Surface(onClick, Modifier.size(76.dp), shape = CircleShape, color = Color.White) {
        Box(Modifier.padding(6.dp).background(Color.White, CircleShape))
    }
}

@Composable
fun MessageText(text: String, modifier: Modifier = Modifier) {
    // The message uses the scheme's error container pair, so the text colour matches the
    // background role.
    Surface(modifier, shape = MaterialTheme.shapes.medium, color = MaterialTheme.colorScheme.errorContainer) {
        Text(text, Modifier.padding(12.dp), color = MaterialTheme.colorScheme.onErrorContainer)
    }
}

@Composable
fun ProcessingIndicator(modifier: Modifier) {
    Box(modifier, contentAlignment = Alignment.Center) { CircularProgressIndicator() }
}
