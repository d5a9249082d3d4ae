/*
 * Runs the colouring screen: image views for the background, template and frame are stacked with
 * the drawing canvas, one grid shows a single thumbnail list at a time, and tool buttons sit
 * alongside. Tool clicks and grid clicks both change the list through showList, which records the
 * list's kind in pilihanThumbEvent. onItemClick reads that kind to decide what a thumb id means,
 * so a list and the meaning of its ids always change together. Camera and gallery pictures go
 * through pickPicture, onActivityResult, showCrop and cropOkClick, with openCode choosing which
 * layer gets the cropped piece. Save and share flatten the layers into arrSaveBitmap before save
 * writes one of them to a file in dir.
 */
package mitetix.bukugambarallinone;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import mitetix.bukugambarallinone.asynctask.GenerateTextBitmap;
import mitetix.bukugambarallinone.asynctask.GenerateTextImage;
import mitetix.bukugambarallinone.asynctask.GenerateTextShape;
import mitetix.bukugambarallinone.asynctask.LoadThumb;
import mitetix.bukugambarallinone.customview.CropView;
import mitetix.bukugambarallinone.customview.MewarnaiView;
import mitetix.bukugambarallinone.customview.MewarnaiView.DrawMode;
import mitetix.bukugambarallinone.dataaccess.ThumbData;
import mitetix.bukugambarallinone.dataobject.Enum.OkTextMode;
import mitetix.bukugambarallinone.dataobject.Enum.OpenCode;
import mitetix.bukugambarallinone.dataobject.Enum.PilihanChar;
import mitetix.bukugambarallinone.dataobject.Enum.PilihanThumbEvent;
import mitetix.bukugambarallinone.dataobject.Enum.PopupEvent;
import mitetix.bukugambarallinone.dataobject.Enum.SaveOption;
import mitetix.bukugambarallinone.dataobject.ThumbItem;
import mitetix.bukugambarallinone.util.ThumbAdapter;
import mitetix.bukugambarallinone.util.ThumbAdapterImage;
import mitetix.bukugambarallinone.util.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The drawing screen: the layers of the picture, the grid of thumbnail lists and the tool buttons.
 * The grid shows the list named by pilihanThumbEvent, and item clicks switch on it.
 */
public class HomeActivity extends Activity implements AdapterView.OnItemClickListener {

	private ThumbData td;
	private GridView gvThumb;
	private ArrayList<ThumbItem> thumbItems;
	/**
	 * The kind of list now in the grid; only showList sets it, and onItemClick switches on it.
	 */
	private PilihanThumbEvent pilihanThumbEvent;
	/**
	 * Set by pickPicture before leaving for the camera or gallery, and read by cropOkClick after
	 * the round trip, so only the latest request counts.
	 */
	private OpenCode openCode;
	private MewarnaiView mewarnaiView;
	private ImageView ivBackground, ivTemplate, ivFrame, ivCrop;
	private View llCrop;
	private CropView cropView;
	private SeekBar sbUkuran;
	/**
	 * The picture from the last activity result at its decoded size; crop coordinates are scaled
	 * back onto it.
	 */
	private Bitmap bmpPicked;
	/**
	 * Filled by showSaveDialog in SaveOption order and read by save through option.ordinal(), so
	 * save needs the dialog to have run first.
	 */
	private Bitmap[] arrSaveBitmap;
	/**
	 * Index of the palette shown, starting at 0; the colour button advances it, and the background
	 * and outline colour lists reuse it.
	 */
	private int posWarna;
	/**
	 * The one folder where pictures and brushes are saved and the open lists look.
	 */
	private File dir;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		td = new ThumbData(this);
		dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);

		mewarnaiView = findViewById(R.id.mewarnaiView);
		ivBackground = findViewById(R.id.ivBackground);
		ivTemplate = findViewById(R.id.ivTemplate);
		ivFrame = findViewById(R.id.ivFrame);
		ivCrop = findViewById(R.id.ivCrop);
		llCrop = findViewById(R.id.llCrop);
		cropView = findViewById(R.id.cropView);
		gvThumb = findViewById(R.id.gvThumb);
		gvThumb.setOnItemClickListener(this);
		sbUkuran = findViewById(R.id.sbUkuran);
		sbUkuran.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// A size of 0 would make an image brush 0 px high.
				mewarnaiView.setUkuranKuas(Math.max(progress, 1));
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});

		mewarnaiView.setColor("000000", 255);
		// The default progress is 0, so setting 10 fires the listener above and gives the canvas
		// its first brush size.
		sbUkuran.setProgress(10);
		// The screen starts on the home list.
		showHome();
	}

	/**
	 * Shows a list in the grid; the colour lists show only their colours.
	 */
	private void showList(PilihanThumbEvent event, ArrayList<ThumbItem> items) {
		pilihanThumbEvent = event;
		thumbItems = items;
		if (event == PilihanThumbEvent.PilihWarna || event == PilihanThumbEvent.PilihBackgroundWarna
				|| event == PilihanThumbEvent.PilihanOutlineWarna) {
			gvThumb.setAdapter(new ThumbAdapterImage(this, R.layout.grid_thumb, items));
		} else {
			gvThumb.setAdapter(new ThumbAdapter(this, R.layout.grid_thumb, items));
		}
		// Every list change hides the size bar; only the size item of the brush list shows it
		// again.
		sbUkuran.setVisibility(View.GONE);
	}

	private void showHome() {
		showList(PilihanThumbEvent.PilihanNew, td.getDataPilihanNew());
	}

	private void showBrush() {
		// Back to the plain brush with no image, so a stamp or fill mode ends here.
		mewarnaiView.setDrawMode(DrawMode.Brush, null);
		showList(PilihanThumbEvent.PilihBrush, td.getDataPilihanBrush());
	}

	public void toolClick(View v) {
		// Buttons are told apart by their tag strings; a tag not listed does nothing.
		switch (v.getTag().toString()) {
			case "home":
				showHome();
				break;
			case "brush":
				showBrush();
				break;
			case "fill":
				fill();
				break;
			case "erase":
				mewarnaiView.setErase(!mewarnaiView.getErase());
				((Button) v).setTextColor(mewarnaiView.getErase() ? Color.RED : Color.BLACK);
				break;
			case "undo":
				mewarnaiView.undo();
				break;
			case "redo":
				mewarnaiView.redo();
				break;
			case "color":
				// Pressing color while the palette shows moves on to the next palette.
				if (pilihanThumbEvent == PilihanThumbEvent.PilihWarna) {
					// Wraps round the palettes: with nine palettes, index 8 goes back to 0.
					posWarna = (posWarna + 1) % td.getArrWarna().length;
				}
				showList(PilihanThumbEvent.PilihWarna, td.getDataPilihWarna(posWarna));
				break;
			case "frame":
				showList(PilihanThumbEvent.PilihFrame, td.getDataFrame(1, 2));
				break;
			case "save":
				showSaveDialog(PilihanThumbEvent.PilihSave);
				break;
			case "share":
				showSaveDialog(PilihanThumbEvent.PilihShare);
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// thumbItems is the same list the adapter shows, so the click position indexes it
		// directly.
		ThumbItem item = thumbItems.get(position);
		int thumbId = item.getThumbId();
		switch (pilihanThumbEvent) {
			case PilihanNew:
				pilihanNewClick(thumbId);
				break;
			case PilihanSettings:
				if (thumbId == 0) {
					showHome();
				} else {
					// Any id other than 0 opens the language settings.
					startActivity(new Intent(this, SettingLanguageActivity.class));
				}
				break;
			case PilihBackground:
				if (thumbId == 0) {
					showList(PilihanThumbEvent.PilihBackgroundWarna, td.getDataPilihWarna(posWarna));
				} else {
					// Id 1 takes a photo, and any higher id picks from the gallery.
					pickPicture(OpenCode.Background, thumbId == 1 ? PopupEvent.TakePicture : PopupEvent.TakeGallery);
				}
				break;
			case PilihBackgroundWarna:
				// The image is cleared so the background colour shows through, and the brush list
				// follows.
				ivBackground.setImageDrawable(null);
				ivBackground.setBackgroundColor(Color.parseColor(item.getThumbColor()));
				showBrush();
				break;
			case PilihWarna:
				// "#FFRRGGBB" without "#FF"
				mewarnaiView.setColor(item.getThumbColor().substring(3), 255);
				break;
			case PilihanOutlineWarna:
				mewarnaiView.setOutlineColor(item.getThumbColor());
				break;
			case PilihBrush:
				pilihBrushClick(thumbId);
				break;
			case PilihOpenFileBrush:
				if (thumbId == 0) {
					showList(PilihanThumbEvent.PilihBrush, td.getDataPilihanBrush());
				} else {
					// A saved brush is decoded from the path in its item's URL and becomes the
					// stamp image.
					setImageBrush(DrawMode.ImageFromGallery, BitmapFactory.decodeFile(Uri.parse(item.getImageUrl()).getPath()));
				}
				break;
			case PilihanBentuk:
				pilihanBentukClick(thumbId);
				break;
			case PilihBentuk:
				if (thumbId == 0) {
					showList(PilihanThumbEvent.PilihanBentuk, td.getDataPilihanBentuk());
				} else {
					ivTemplate.setImageResource(drawableId("bentuk" + thumbId));
					// fill comes after the new template is set, because layers draws the template
					// as it is at that moment.
					fill();
				}
				break;
			case PilihanBentukMenulis:
				if (thumbId == 0) {
					showHome();
				} else {
					// wt, w1, w2: capitals, small letters, numbers
					showList(PilihanThumbEvent.PilihMenulis, td.getCharMenulis(PilihanChar.values()[thumbId - 1], this));
				}
				break;
			case PilihMenulis:
				if (thumbId == 0) {
					showList(PilihanThumbEvent.PilihanBentukMenulis, td.getDataPilihanMenulis());
				} else {
					mewarnaiView.setDrawMode(DrawMode.Brush, null);
					// A background task gets the template view, the canvas height and the
					// character's shape, drawn in the dot font.
					new GenerateTextShape(this, td, ivTemplate, mewarnaiView.getHeight(), item.getThumbCharShape(),
							false, false, "center", Typeface.createFromAsset(getAssets(), "fonts/dot.ttf"), 200, 0, 0).execute();
				}
				break;
			case PilihOpenFile:
				if (thumbId == 0) {
					showHome();
				} else if (thumbId == 1) {
					pickPicture(OpenCode.OpenPicture, PopupEvent.OpenFileCamera);
				} else if (thumbId == 2) {
					pickPicture(OpenCode.OpenPicture, PopupEvent.OpenFileGallery);
				} else {
					// Ids above 2 are saved pictures; one that fails to decode is left unopened.
					Bitmap saved = BitmapFactory.decodeFile(Uri.parse(item.getImageUrl()).getPath());
					if (saved != null) {
						openPicture(saved);
					}
				}
				break;
			case PilihFrame:
				if (thumbId == 0) {
					pickPicture(OpenCode.Frame, PopupEvent.OpenGalleryFrame);
				} else {
					// Id 0 is the gallery, so the drawables start one lower: id 1 shows frame0.
					ivFrame.setImageResource(drawableId("frame" + (thumbId - 1)));
				}
				break;
		}
	}

	/**
	 * The ids follow the order of the home list.
	 */
	private void pilihanNewClick(int thumbId) {
		switch (thumbId) {
			case 0: // baru
				// A new drawing clears the canvas and all three layers, turns the background
				// white, and then offers the background list.
				mewarnaiView.startNew();
				mewarnaiView.setDrawMode(DrawMode.Brush, null);
				ivTemplate.setImageDrawable(null);
				ivFrame.setImageDrawable(null);
				ivBackground.setImageDrawable(null);
				ivBackground.setBackgroundColor(Color.WHITE);
				showList(PilihanThumbEvent.PilihBackground, td.getDataPilihanBackground());
				break;
			case 1: // shape
				showList(PilihanThumbEvent.PilihanBentuk, td.getDataPilihanBentuk());
				break;
			case 2: // w1, writing
				showList(PilihanThumbEvent.PilihanBentukMenulis, td.getDataPilihanMenulis());
				break;
			case 3: // open
				showList(PilihanThumbEvent.PilihOpenFile, td.getDataPilihanOpenFile(dir));
				break;
			case 4:
				// Opens the link from the string resources in whatever app handles a view intent.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_youtube))));
				break;
			case 5:
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_facebook))));
				break;
			case 6:
				showList(PilihanThumbEvent.PilihanSettings, td.getDataPilihanSettings());
				break;
		}
	}

	private void pilihanBentukClick(int thumbId) {
		switch (thumbId) {
			case 0:
				showHome();
				break;
			case 1: // galeri
				pickPicture(OpenCode.Shape, PopupEvent.OpenGalleryShape);
				break;
			case 2: // ctext
				askText(OkTextMode.Bentuk);
				break;
			default: // tbentukN shows the shapes N to N
				// Ids from 3 on read entry id − 1 of the shape names, drop the "tbentuk" prefix
				// and parse the rest: an entry "tbentuk7" shows shapes 7 to 7.
				int n = Integer.parseInt(td.getArrPilihanBentuk()[thumbId - 1].substring("tbentuk".length()));
				showList(PilihanThumbEvent.PilihBentuk, td.getDataBentuk(n, n));
				break;
		}
	}

	private void pilihBrushClick(int thumbId) {
		switch (thumbId) {
			case 0:
				showHome();
				break;
			case 1: // ukuran
				// Only shows the bar; the size changes through the bar's listener.
				sbUkuran.setVisibility(View.VISIBLE);
				break;
			case 2: // text
				askText(OkTextMode.Brush);
				break;
			case 3: // open
				showList(PilihanThumbEvent.PilihOpenFileBrush, td.getDataPilihanOpenFileBrush(dir));
				break;
			case 4: // galeri
				pickPicture(OpenCode.Brush, PopupEvent.OpenGalleryBrush);
				break;
			default: // tbentukN stamps drawable bentukN
				// Ids from 5 on read entry id − 4, and substring(1) drops the leading t, so an
				// entry "tbentuk7" stamps drawable "bentuk7".
				String name = td.getArrPilihanBentuk()[thumbId - 4].substring(1);
				setImageBrush(DrawMode.ImageFromLibrary, BitmapFactory.decodeResource(getResources(), drawableId(name)));
				break;
		}
	}

	private int drawableId(String name) {
		// Looks a drawable up by name; Android returns 0 when none has that name.
		return getResources().getIdentifier(name, "drawable", getPackageName());
	}

	private void setImageBrush(DrawMode mode, Bitmap image) {
		// The image becomes the stamp, and the outline colours are shown because a stamp takes
		// one.
		mewarnaiView.setDrawMode(mode, image);
		showList(PilihanThumbEvent.PilihanOutlineWarna, td.getDataPilihOutlineWarna(posWarna));
	}

	/**
	 * Bucket mode on the template as it is drawn on the canvas, so touch points and template
	 * pixels agree.
	 */
	private void fill() {
		mewarnaiView.setDrawMode(DrawMode.FloodFill, layers(ivTemplate));
	}

	/**
	 * The given layers of the drawing area, drawn in order into one bitmap of the canvas's size.
	 */
	private Bitmap layers(View... views) {
		// Each view draws from its own top-left at the bitmap's origin, so the layers line up only
		// while they share the canvas's position.
		Bitmap bitmap = Bitmap.createBitmap(mewarnaiView.getWidth(), mewarnaiView.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		for (View v : views) {
			v.draw(canvas);
		}
		return bitmap;
	}

	private void openPicture(Bitmap picture) {
		// A picture larger than the canvas is scaled down to fit it, then centred.
		float scale = Math.min((float) mewarnaiView.getWidth() / picture.getWidth(), (float) mewarnaiView.getHeight() / picture.getHeight());
		if (scale < 1) {
			picture = Bitmap.createScaledBitmap(picture, (int) (picture.getWidth() * scale), (int) (picture.getHeight() * scale), true);
		}
		mewarnaiView.openFile(picture, (mewarnaiView.getWidth() - picture.getWidth()) / 2, (mewarnaiView.getHeight() - picture.getHeight()) / 2);
	}

	private void askText(final OkTextMode mode) {
		// Only the OK button calls okText; closing the dialog another way drops the text.
		final EditText etText = new EditText(this);
		etText.setHint(R.string.text_hint);
		new AlertDialog.Builder(this)
				.setView(etText)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						okText(mode, etText.getText().toString());
					}
				})
				.show();
	}

	private void okText(OkTextMode mode, String text) {
		Typeface face = Typeface.createFromAsset(getAssets(), "fonts/bowlbyonesc.ttf");
		// A shape is made from the text even when it is empty, while a brush needs at least one
		// character.
		if (mode == OkTextMode.Bentuk) {
			mewarnaiView.setDrawMode(DrawMode.Brush, null);
			new GenerateTextImage(this, ivTemplate, mewarnaiView.getHeight(), text, false, false, "center", face, 200, 0, 0).execute();
		} else if (text.length() > 0) {
			// The task hands the drawn text to the canvas as its image brush.
			new GenerateTextBitmap(this, mewarnaiView, text, false, false, "center", face, 200, 0, 0).execute();
			// The outline list shows at once while the task still runs.
			showList(PilihanThumbEvent.PilihanOutlineWarna, td.getDataPilihOutlineWarna(posWarna));
		}
	}

	/**
	 * Camera or gallery; the result comes back in onActivityResult with the event as request
	 * code, and the picture then becomes what openCode says.
	 */
	private void pickPicture(OpenCode code, PopupEvent event) {
		openCode = code;
		Intent intent;
		if (isCamera(event)) {
			intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		} else {
			intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
		}
		// The event's ordinal is the request code, and onActivityResult turns it back through
		// PopupEvent.values().
		startActivityForResult(intent, event.ordinal());
	}

	private static boolean isCamera(PopupEvent event) {
		return event == PopupEvent.TakePicture || event == PopupEvent.OpenFileCamera;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, or one that returns no data, leaves everything as it was.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		try {
			if (isCamera(PopupEvent.values()[requestCode])) {
				// A camera intent with no output file returns a small bitmap under the "data"
				// extra.
				bmpPicked = (Bitmap) data.getExtras().get("data");
				ivCrop.setImageBitmap(bmpPicked);
			} else {
				// The gallery picture is decoded under Util.maxImageSize for cropping, while
				// LoadThumb fills the crop preview separately.
				bmpPicked = Util.decodeUri(this, data.getData(), Util.maxImageSize);
				new LoadThumb(this, ivCrop, data.getData()).execute();
			}
			showCrop();
		} catch (Exception e) {
			// Any failure is only logged, and the crop panel stays hidden.
			e.printStackTrace();
		}
	}

	/**
	 * Puts the crop frame over exactly the rectangle where ivCrop shows the picked picture.
	 */
	private void showCrop() {
		int w = cropView.getWidth(), h = cropView.getHeight();
		// For a 720×1000 crop view and a 160×120 picture, scale is min(4.5, 8.33) = 4.5, so the
		// picture shows at 720×540 from (0, 230); this needs the crop view to be laid out already.
		float scale = Math.min((float) w / bmpPicked.getWidth(), (float) h / bmpPicked.getHeight());
		int shownW = (int) (bmpPicked.getWidth() * scale), shownH = (int) (bmpPicked.getHeight() * scale);
		cropView.setInit((w - shownW) / 2, (h - shownH) / 2, shownW, shownH);
		llCrop.setVisibility(View.VISIBLE);
	}

	public void cropOkClick(View v) {
		// From the shown size back to the picture's own size
		float scale = (float) bmpPicked.getWidth() / cropView.getImgCanvasWidth();
		int x = (int) (cropView.getCropX() * scale), y = (int) (cropView.getCropY() * scale);
		// The width and height are clipped to the picture's right and bottom edges, which
		// Bitmap.createBitmap requires.
		int w = Math.min((int) (cropView.getCropWidth() * scale), bmpPicked.getWidth() - x);
		int h = Math.min((int) (cropView.getCropHeight() * scale), bmpPicked.getHeight() - y);
		Bitmap piece = Bitmap.createBitmap(bmpPicked, x, y, w, h);
		llCrop.setVisibility(View.INVISIBLE);
		// The piece goes to the layer or use that pickPicture recorded.
		switch (openCode) {
			case Background:
				ivBackground.setImageBitmap(piece);
				break;
			case Shape:
				ivTemplate.setImageBitmap(Util.makeShape(piece));
				fill();
				break;
			case Frame:
				ivFrame.setImageBitmap(piece);
				break;
			case Brush:
				setImageBrush(DrawMode.ImageFromGallery, piece);
				break;
			case OpenPicture:
				openPicture(piece);
				break;
		}
	}

	/**
	 * Save and share offer the same three pictures, in SaveOption order.
	 */
	private void showSaveDialog(final PilihanThumbEvent event) {
		// Index 0 holds every layer, index 1 only the drawing passed through
		// Util.cropBitmapTransparency, and index 2 the drawing without the background; this order
		// must match SaveOption, because save indexes by ordinal.
		arrSaveBitmap = new Bitmap[]{
				layers(ivBackground, ivTemplate, mewarnaiView, ivFrame),
				Util.cropBitmapTransparency(layers(mewarnaiView)),
				layers(ivTemplate, mewarnaiView, ivFrame)};
		// The bitmaps are handed to td before its save and share lists are read.
		td.setArrPilihanSave(arrSaveBitmap);
		final ArrayList<ThumbItem> items = event == PilihanThumbEvent.PilihSave ? td.getDataPilihanSave() : td.getDataPilihanShare();
		GridView gvSave = new GridView(this);
		// All the choices sit in one row.
		gvSave.setNumColumns(items.size());
		gvSave.setAdapter(new ThumbAdapter(this, R.layout.grid_thumb, items));
		final AlertDialog dialog = new AlertDialog.Builder(this).setView(gvSave).show();
		gvSave.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				dialog.dismiss();
				// An item's thumb id is taken as a SaveOption ordinal.
				File file = save(SaveOption.values()[items.get(position).getThumbId()]);
				if (event == PilihanThumbEvent.PilihShare) {
					// The file is shared as a content URI from the app's FileProvider, and the
					// receiver is granted read access to it.
					Intent send = new Intent(Intent.ACTION_SEND)
							.setType("image/png")
							.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(HomeActivity.this, BuildConfig.APPLICATION_ID + ".fileprovider", file))
							.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					startActivity(Intent.createChooser(send, getString(R.string.tool_share)));
				} else {
					Toast.makeText(HomeActivity.this, R.string.saved, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	private File save(SaveOption option) {
		// The name is BG_ plus the current milliseconds; the brush option ends in _brush.png and
		// the others in _saved.png.
		File file = new File(dir, "BG_" + System.currentTimeMillis() + (option == SaveOption.SaveBrush ? "_brush.png" : "_saved.png"));
		try (FileOutputStream out = new FileOutputStream(file)) {
			arrSaveBitmap[option.ordinal()].compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file;
	}
}
