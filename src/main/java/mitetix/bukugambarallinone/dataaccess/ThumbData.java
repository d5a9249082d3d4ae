/*
 * Builds the lists of ThumbItem entries that the app's pick menus show. Each list comes from one
 * of these sources: fixed tables of drawable names, hex colour codes, string-array resources,
 * generated characters, or image files found in a directory. Most builders put an item with id 0
 * first, decoded from the "undo" drawable, and number the rest from 1. Drawables are found by name
 * at run time through getIdentifier, using the Context given to the constructor. The save and
 * share lists read a bitmap array that must be set with setArrPilihanSave before either is called.
 */
package mitetix.bukugambarallinone.dataaccess;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;

import mitetix.bukugambarallinone.R;
import mitetix.bukugambarallinone.dataobject.Enum.PilihanChar;
import mitetix.bukugambarallinone.dataobject.ThumbItem;
import mitetix.bukugambarallinone.util.Util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * berisi banyak data thumblist gallery
 * database konstan
 */
public class ThumbData {
	/**
	 * Drawable names for the shape menu, used for ids 1 to 10 after the undo item.
	 * getDataPilihanBrush reuses this table but skips index 1 ("ctext").
	 */
	private String[] arrPilihanBentuk = {"galeri", "ctext", "tbentuk79", "tbentuk110", "tbentuk205", "tbentuk160", "tbentuk163", "tbentuk184", "tbentuk238", "tbentuk249"};

    /**
     * Drawable names for the writing menu, shown with ids 1 to 3 after the undo item.
     */
    private String[] arrPilihanMenulis = {"wt", "w1", "w2"};

    /**
     * Drawable names for settings. Entry i also takes its label from pilihan_setting_text_array at
     * index i, so that resource needs at least as many entries.
     */
    private String[] arrPilihanSettings = {"bahasa"};

    /**
     * Save and share icons supplied from outside through setArrPilihanSave. Their count decides
     * how many items those two lists get, and the matching text arrays must be at least as long.
     */
    private Bitmap[] arrPilihanSaveBitmap;

    /**
     * Background choices, listed with ids 0 to 2 and no undo item in front.
     */
    private String[] arrPilihanBG = {"bgkosong", "kamera", "galeri"};

    /**
     * Open-file choices, placed after the undo item with ids 1 and 2.
     */
    private String[] arrPilihanOF = {"kamera","galeri"};

    /**
     * Main menu icons with ids 0 to 6. Each label is read from pilihan_new_text_array at the same
     * index.
     */
    private String[] arrPilihanNew = {"baru", "shape", "w1", "open", "youtube", "facebook", "settings"};

    /**
     * Palettes of six-digit RGB hex codes without '#', one row per palette (rows 0 to 8). The
     * colour builders prepend "#FF" to make each code opaque ARGB. The last row holds ten runs of
     * nine shades, light to dark, 90 codes in all.
     */
    private String[][] arrWarna = {
            {"D00000","DC143C","FF0000","FF1493","FF6666","DB7093","FFC0CB","FF4500","FF6600","FF8C00","FFA500",
                    "FFFF00","FFD700","F0E68C","006400","008000","009900","27ae60","009999","1abc9c","90EE90","191970",
                    "34495e","0000FF","2980b9","3498db","1E90FF","87CEFA","4B0082","6A5ACD","800080","9b59b6",
                    "FF00FF","DA70D6","EE82EE","000000","696969","708090","A9A9A9","bdc3c7","ecf0f1","FFFFFF",
                    "A52A2A","A0522D","8B4513","CD853F","DEB887","FFE4B5","FFFACD"},

            {"f9cac4","f6afc1","ee2c75","ed3125","ac0634",
                    "a74d0e","f9ab84","f08c1c","fcb912","ffdd00","c0d82c","8dc73d","c8d5a7",
                    "008651","00664d","67c7c5","000000","aae0ec","7db1c9",
                    "0064a2","792b81","54628f","c2c4dd","ffffff","c6c7c9","919596"},

            {"bc0571","ed008c","f84cb0","0055a2","0082ca","17c2f0",
                    "4bb747","a3f344","c4d72d","fe7e00","feae00","ffcc00",
                    "cbc525","f7de2a","fcf87b","cc0000","ff2b2a","fb637a"},

            {"f6dae8","f3bbd4","ed95bd","e972a8","e03d8c",
                    "c71f6d","931650","7a1243","650e38"},

            {"3b351f","593912","65582b","2c3d4d","465e76",
                    "659391","3f1e4d","6d3485","9a59b7",
                    "194e70","1e5c83","3378a2",
                    "137662","159f85","1bbc9b",
                    "712436","932f47","ab3953"},

            {"fdf9ba","fee557","fcaf39","eeae40",
                    "e58900","e67002","c34b4a","b44730","7a0015",
                    "e56a86","e48068","e34c45","e5de69","cdc769",
                    "7c9c3b","cab179","d3a221","9e6828"},
            {"96ceb3","8ddc9b","24a1a3","527f84","265046","8e8043","d8b415","f5a10a","ce5621","e0bda9",
                    "fe6f67","c00000","f38f97","de6898","cd0067","9e3a80","97435d","6e5086"},
            {"c2dff1","6cc9f2","4ca3e6","3b87db","2591b7","135e85","73d4b5","009aa6","4c9a9e",
                    "c0d18a","779154","7bae47","e9d4a5","bd9c69","b17d34","8c7241","965339","7d2d2c"},
            //gradient
            {"fef9d3","fdf4af","feee8e","fee75d","fedd1e","e6c400","ab9300","8d7900","736400",
                    "feecd4","fedcaf","fecc8d","feb75d","ff9b1f","e67f00","ab5f00","8e4f00","734000",
                    "fcdad8","f8b9b4","f59b93","f37066","ef3a2f","d71b0f","a1140b","851007","6d0f07",
                    "f6dae8","f3bbd4","ed95bd","e972a8","e03d8c","c71f6d","931650","7a1243","650e38",
                    "efddf3","e2c1ec","d6a5e6","c67fdd","af4ecf","962fb6","6f2387","5d1d71","4b185b",
                    "f5fbd9","ecf6b7","e5f29a","dbef6c","cce834","b3d016","849a11","6d800c","5a690c",
                    "def6dc","c1efbe","a7e9a1","81e07a","53d34a","33bb2b","258b1e","1e7318","185e15",
                    "d9f9f4","b8f5f0","98f2e9","6eede2","38e4d4","18cdbc","11978c","0d8073","0c675e",
                    "d3effd","aee1fe","8dd5fd","5bc2fd","1db0fd","0095e6","006bab","005a8d","004c73",
                    "e7e7e7","d3d3d3","bebebe","a3a3a3","818181","626262","404040","303030","212121"
            }
    };

    /**
     * Twenty-six drawable names. Those ending in a single letter sit at that letter's alphabet
     * position, for example "bentukf" at index 5 and "bentukz" at index 25. Only read through
     * getArrImageLetter.
     */
    private String[] arrImageLetter = {"bentuk177","bentuk165","bentuk163",
            "bentuk194","bentuk186",
            "bentukf","bentuk241",
            "bentuk179","bentuki","bentuk193",
            "bentukk","bentukl",
            "bentuk237","bentukn","bentuk203","bentuk201",
            "bentukq","bentukr","bentuk188","bentuk167","bentuku",
            "bentukv","bentuk191","bentukx",
            "bentuk182","bentukz"
    };

    /**
     * Source of resources and the package name for every builder except getCharMenulis, which uses
     * its own ctx argument.
     */
    private Context context;

	public ThumbData(Context context) {
        this.context = context;
	}
	
    /**
     * No undo item here: ids equal the table index, 0 to 6. pilihan_new_text_array must hold at
     * least seven strings, or the label lookup throws.
     */
    public ArrayList<ThumbItem> getDataPilihanNew() {
        ArrayList<ThumbItem> galleryItems = new ArrayList<ThumbItem>();
        String[] pilihanTextArray = context.getResources().getStringArray(R.array.pilihan_new_text_array);
        for (int i = 0; i < arrPilihanNew.length; i++)  {
            ThumbItem item = new ThumbItem();
            item.setThumbId(i);
            item.setThumbBmp(BitmapFactory.decodeResource(context.getResources(),context.getResources().getIdentifier(arrPilihanNew[i], "drawable", context.getPackageName())));
            item.setThumbText(pilihanTextArray[i]);
            galleryItems.add(item);
        }
        return galleryItems;
    }
	
    /**
     * Undo (id 0), then camera and gallery (ids 1 and 2), then thumbnails of saved images found in
     * directory f. File ids come from counter, which starts at 2, is incremented before use, and
     * is then offset by one. The first match gets id 4 and the second id 5, so id 3 never appears.
     */
    public ArrayList<ThumbItem> getDataPilihanOpenFile(File f) {
        ArrayList<ThumbItem> galleryItems = new ArrayList<ThumbItem>();

        ThumbItem item = new ThumbItem();
        item.setThumbId(0);
        item.setThumbBmp(BitmapFactory.decodeResource(context.getResources(), context.getResources().getIdentifier("undo", "drawable", context.getPackageName())));
        galleryItems.add(item);

        for (int i = 0; i < arrPilihanOF.length; i++)  {
            ThumbItem it = new ThumbItem();
            it.setThumbId(i+1);
            it.setThumbBmp(BitmapFactory.decodeResource(context.getResources(), context.getResources().getIdentifier(arrPilihanOF[i], "drawable", context.getPackageName())));
            galleryItems.add(it);
        }

        // If anything in the scan throws, for example Arrays.sort on the null that listFiles
        // returns when f is not a directory, the trace is printed. The list is then returned with
        // the fixed items plus any files already added.
        try {
            // The directory is only scanned when Util.isWriteableExternalStorage passes and f
            // exists; otherwise only the three fixed items come back.
            if (Util.isWriteableExternalStorage() && f.exists()) {
                File[] arrDir = f.listFiles();

                //mengurutkan filelist berdasarkan tanggal
                Arrays.sort(arrDir,  new Comparator()
                {
                    @Override
                    public int compare(final Object o1, final Object o2) {
                        // Descending by modification time. A newer o1 returns -1 and sorts first,
                        // so index 0 is the most recent entry.
                        if(((File)o1).lastModified() > ((File)o2).lastModified()) {
                            return -1;
                        } else if(((File)o1).lastModified() < ((File)o2).lastModified()) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                });

                //bila lebih dari 20 file, hanya 18 terbaru yang diperiksa
                int jumlah = arrDir.length;

                // The cap counts every directory entry, matching or not. With 21 entries only the
                // 18 newest are checked; with exactly 20 all 20 are. Fewer than 18 thumbnails can
                // appear when older entries are folders or other files.
                if (arrDir.length>20){
                    jumlah=18;
                }

                //id melanjutkan setelah item pilihan open file
                int counter=arrPilihanOF.length;

                for (int i=0; i<jumlah; i++) {
                    String namaFile = arrDir[i].getAbsolutePath();

                    //hanya file yang berekstensi tertentu saja yang ditampilkan
                    //antisipasi bila ada bukan file yang kita tampilkan, contoh berupa folder
                    if ( namaFile.endsWith("_saved.png") && namaFile.contains("BG_")) {
                        // Reached only for paths ending "_saved.png" that contain "BG_" anywhere
                        // in the absolute path, directory part included.
                        counter++;

                        // An IOException while decoding skips just this file. Because counter was
                        // already incremented, the next match's id leaves a gap.
                        try {
                            ThumbItem itd = new ThumbItem();
                            itd.setThumbId(counter+1);
                            // The stored URL is the absolute path prefixed with "file:", e.g.
                            // "file:/x/BG_1_saved.png".
                            itd.setImageUrl("file:"+namaFile);

                            //widthTarget thumb
                            int widthTarget = 200;

                            // The thumbnail bitmap comes from Util.decodeUri with a target width
                            // of 200.
                            itd.setThumbBmp(Util.decodeUri(context, Uri.fromFile(arrDir[i]), widthTarget));

                            galleryItems.add(itd);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        } catch(Exception e) {
            e.printStackTrace();
        }

        return galleryItems;
    }

    /**
     * Same newest-first scan as getDataPilihanOpenFile, but it matches "_brush.png" files and adds
     * no camera or gallery items. Here counter starts at 0, so the first match gets id 2 and id 1
     * is unused.
     */
    public ArrayList<ThumbItem> getDataPilihanOpenFileBrush(File f) {
        ArrayList<ThumbItem> galleryItems = new ArrayList<ThumbItem>();

        ThumbItem item = new ThumbItem();
        item.setThumbId(0);
        item.setThumbBmp(BitmapFactory.decodeResource(context.getResources(), context.getResources().getIdentifier("undo", "drawable", context.getPackageName())));
        galleryItems.add(item);

        try {
            if (Util.isWriteableExternalStorage() && f.exists()) {
                File[] arrDir = f.listFiles();

                //mengurutkan filelist berdasarkan tanggal
                Arrays.sort(arrDir,  new Comparator()
                {
                    @Override
                    public int compare(final Object o1, final Object o2) {
                        if(((File)o1).lastModified() > ((File)o2).lastModified()) {
                            return -1;
                        } else if(((File)o1).lastModified() < ((File)o2).lastModified()) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                });

                //bila lebih dari 20 file, hanya 18 terbaru yang diperiksa
                int jumlah = arrDir.length;
                // Same 20-entry rule: 21 or more entries are cut to the 18 newest.
                if (arrDir.length>20){
                    jumlah=18;
                }

                // Starting at 0 means ids run 2, 3, 4, and so on for each matched file.
                int counter=0;

                for (int i=0; i<jumlah; i++) {
                    String namaFile = arrDir[i].getAbsolutePath();

                    //hanya file yang berekstensi tertentu saja yang ditampilkan
                    //antisipasi bila ada bukan file yang kita tampilkan, contoh berupa folder
                    if ( namaFile.endsWith("_brush.png") && namaFile.contains("BG_")) {
                        counter++;

                        try {
                            ThumbItem itd = new ThumbItem();
                            itd.setThumbId(counter+1);
                            itd.setImageUrl("file:"+namaFile);

                            //widthTarget thumb
                            int widthTarget = 200;

                            itd.setThumbBmp(Util.decodeUri(context, Uri.fromFile(arrDir[i]), widthTarget));

                            galleryItems.add(itd);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        } catch(Exception e) {
            e.printStackTrace();
        }

        return galleryItems;
    }

    /**
     * The fixed part of getDataPilihanOpenFile without any directory scan: undo 0, camera 1,
     * gallery 2.
     */
    public ArrayList<ThumbItem> getDataPilihanOpenFile2() {
        ArrayList<ThumbItem> galleryItems = new ArrayList<ThumbItem>();

        ThumbItem item = new ThumbItem();
        item.setThumbId(0);
        item.setThumbBmp(BitmapFactory.decodeResource(context.getResources(), context.getResources().getIdentifier("undo", "drawable", context.getPackageName())));
        galleryItems.add(item);

        for (int i = 0; i < arrPilihanOF.length; i++)  {
            ThumbItem it = new ThumbItem();
            it.setThumbId(i+1);
            it.setThumbBmp(BitmapFactory.decodeResource(context.getResources(), context.getResources().getIdentifier(arrPilihanOF[i], "drawable", context.getPackageName())));
            galleryItems.add(it);
        }
        return galleryItems;
    }
	
    /**
     * Undo (id 0), then one item per settings name with id i+1 and the label at index i of
     * pilihan_setting_text_array.
     */
    public ArrayList<ThumbItem> getDataPilihanSettings() {
        ArrayList<ThumbItem> galleryItems = new ArrayList<ThumbItem>();
        
        String[] pilihanTextArray = context.getResources().getStringArray(R.array.pilihan_setting_text_array);

        ThumbItem item = new ThumbItem();
        item.setThumbId(0);
        item.setThumbBmp(BitmapFactory.decodeResource(context.getResources(), context.getResources().getIdentifier("undo", "drawable", context.getPackageName())));
        galleryItems.add(item);

        for (int i = 0; i < arrPilihanSettings.length; i++)  {
            ThumbItem it = new ThumbItem();
            it.setThumbBmp(BitmapFactory.decodeResource(context.getResources(), context.getResources().getIdentifier(arrPilihanSettings[i], "drawable", context.getPackageName())));
            it.setThumbText(pilihanTextArray[i]);
            it.setThumbId(i+1);
            galleryItems.add(it);
        }
        return galleryItems;
    }

    /**
     * Undo (id 0) followed by the ten shape-menu drawables with ids 1 to 10.
     */
    public ArrayList<ThumbItem> getDataPilihanBentuk() {
        ArrayList<ThumbItem> galleryItems = new ArrayList<ThumbItem>();
        ThumbItem item = new ThumbItem();
        item.setThumbId(0);
        item.setThumbBmp(BitmapFactory.decodeResource(context.getResources(), context.getResources().getIdentifier("undo", "drawable", context.getPackageName())));
        galleryItems.add(item);

        for (int i = 0; i < arrPilihanBentuk.length; i++)  {
            ThumbItem it = new ThumbItem();
            it.setThumbBmp(BitmapFactory.decodeResource(context.getResources(), context.getResources().getIdentifier(arrPilihanBentuk[i], "drawable", context.getPackageName())));
            it.setThumbId(i+1);
            galleryItems.add(it);
        }
        return galleryItems;
    }

    /**
     * Undo (id 0) followed by the three writing drawables with ids 1 to 3.
     */
    public ArrayList<ThumbItem> getDataPilihanMenulis() {
        ArrayList<ThumbItem> galleryItems = new ArrayList<ThumbItem>();
        ThumbItem item = new ThumbItem();
        item.setThumbId(0);
        item.setThumbBmp(BitmapFactory.decodeResource(context.getResources(), context.getResources().getIdentifier("undo", "drawable", context.getPackageName())));
        galleryItems.add(item);

        for (int i = 0; i < arrPilihanMenulis.length; i++)  {
            ThumbItem it = new ThumbItem();
            it.setThumbBmp(BitmapFactory.decodeResource(context.getResources(), context.getResources().getIdentifier(arrPilihanMenulis[i], "drawable", context.getPackageName())));
            it.setThumbId(i+1);
            galleryItems.add(it);
        }
        return galleryItems;
    }

    //list bentuk
    public ArrayList<ThumbItem> getDataBentuk(int awal, int akhir) {
        // Undo (id 0), then drawables "tbentuk" + i for every i from awal to akhir inclusive, each
        // with id i rather than a shifted index. For example awal=3, akhir=5 gives ids 0, 3, 4, 5.
        // If awal > akhir only the undo item is returned.
        ArrayList<ThumbItem> galleryItems = new ArrayList<ThumbItem>();
        ThumbItem item = new ThumbItem();
        item.setThumbId(0);
        item.setThumbBmp(BitmapFactory.decodeResource(context.getResources(), context.getResources().getIdentifier("undo", "drawable", context.getPackageName())));
        galleryItems.add(item);

        for (int i = awal; i <= akhir; i++)  {
            ThumbItem it = new ThumbItem();
            it.setThumbId(i);
            it.setThumbBmp(BitmapFactory.decodeResource(context.getResources(), context.getResources().getIdentifier("tbentuk" + i, "drawable", context.getPackageName())));

            galleryItems.add(it);
        }
        return galleryItems;
    }
	
	//list character sebagai bentuk, A-Z, a-z dan 0-28
    public ArrayList<ThumbItem> getCharMenulis(PilihanChar pilihanChar, Context ctx) {
        // Undo (id 0), then glyph thumbnails chosen by pilihanChar. Angka gives the numbers 0 to
        // 28, Huruf gives uppercase A to Z, and any other value gives lowercase a to z. Every
        // resource lookup here goes through ctx, not the stored context.
        ArrayList<ThumbItem> galleryItems = new ArrayList<ThumbItem>();  

        // The font is loaded from the assets on each call and used to render every glyph through
        // Util.drawText.
        Typeface tf = Typeface.createFromAsset(ctx.getAssets(), "fonts/dot.ttf");
        
    	ThumbItem item = new ThumbItem();
        item.setThumbId(0);
        item.setThumbBmp(BitmapFactory.decodeResource(ctx.getResources(), ctx.getResources().getIdentifier("undo", "drawable", ctx.getPackageName())));
        galleryItems.add(item); 
        
        if (pilihanChar == PilihanChar.Angka) {
	        // Inclusive bound: 29 items, ids 1 to 29. Numbers from 10 up are two-character strings
	        // such as "28".
	        for (int i = 0; i <= 28; i++)  {
	            ThumbItem it = new ThumbItem();
	            it.setThumbId(i+1);
	            it.setThumbCharShape(""+i);
	            it.setThumbBmp(Util.drawText(""+i, false, false, "center", tf, 200, 0, 0));
	            
	            galleryItems.add(it);
	        }
        }
        else {
	        // i walks the char codes 'a' to 'z' while counter walks 0 to 25, so ids run 1 to 26.
	        // For i='c', counter=2: id 3, with shape "C" under Huruf and "c" otherwise.
	        for (int i = 'a', counter = 0; i <= 'z'; i++, counter++)  {
	            ThumbItem it = new ThumbItem();
	            it.setThumbId(counter+1);
	            
	            if (pilihanChar == PilihanChar.Huruf) {
		            it.setThumbCharShape(String.valueOf(Character.toUpperCase((char) i)));
		            it.setThumbBmp(Util.drawText(String.valueOf(Character.toUpperCase((char) i)), false, false, "center", tf, 200, 0, 0));	            	
	            }
	            else {
		            it.setThumbCharShape(String.valueOf((char) i));
	            
		            it.setThumbBmp(Util.drawText(String.valueOf((char) i), false, false, "center", tf, 200, 0, 0));	
	            }
	            
	            galleryItems.add(it);
	        }
        }
        return galleryItems;
    }

	//list frame
    public ArrayList<ThumbItem> getDataFrame(int awal, int akhir) {
        // The leading id-0 item uses the "galeri" drawable instead of undo. Frames "tframe" + i
        // for i from awal to akhir inclusive follow with id i+1; awal=0, akhir=2 gives ids 1, 2,
        // 3.
        ArrayList<ThumbItem> galleryItems = new ArrayList<ThumbItem>();
        ThumbItem item = new ThumbItem();
        item.setThumbId(0);
        item.setThumbBmp(BitmapFactory.decodeResource(context.getResources(), context.getResources().getIdentifier("galeri", "drawable", context.getPackageName())));
        galleryItems.add(item);

        for (int i = awal; i <= akhir; i++)  {
            ThumbItem it = new ThumbItem();
            it.setThumbId(i+1);
            it.setThumbBmp(BitmapFactory.decodeResource(context.getResources(), context.getResources().getIdentifier("tframe" + i, "drawable", context.getPackageName())));

            galleryItems.add(it);
        }
        return galleryItems;
    }
	
    /**
     * Three items with ids 0, 1 and 2 straight from arrPilihanBG, with no leading item.
     */
    public ArrayList<ThumbItem> getDataPilihanBackground() {
        ArrayList<ThumbItem> galleryItems = new ArrayList<ThumbItem>();

        for (int i = 0; i < arrPilihanBG.length; i++)  {
            ThumbItem it = new ThumbItem();
            it.setThumbId(i);
            it.setThumbBmp(BitmapFactory.decodeResource(context.getResources(), context.getResources().getIdentifier(arrPilihanBG[i], "drawable", context.getPackageName())));
            galleryItems.add(it);
        }
        return galleryItems;
    }

    /**
     * pos picks a palette row, 0 to 8; any other value throws ArrayIndexOutOfBoundsException. Each
     * id equals the index, and "D00000" becomes "#FFD00000", fully opaque.
     */
    public ArrayList<ThumbItem> getDataPilihWarna(int pos) {
        ArrayList<ThumbItem> galleryItems = new ArrayList<ThumbItem>();
        for (int i = 0; i < arrWarna[pos].length; i++)  {
            ThumbItem it = new ThumbItem();
            it.setThumbId(i);

            it.setThumbColor("#FF" + arrWarna[pos][i]);

            galleryItems.add(it);
        }
        return galleryItems;
    }

    //list warna Outline, ada untuk transparan
    public ArrayList<ThumbItem> getDataPilihOutlineWarna(int pos) {
        // Same as getDataPilihWarna but with a transparent swatch at id 0. The palette colours are
        // shifted to ids 1 and up.
        ArrayList<ThumbItem> galleryItems = new ArrayList<ThumbItem>();

        ThumbItem itx = new ThumbItem();
        itx.setThumbId(0);

        // Alpha 00 makes this entry fully transparent.
        itx.setThumbColor("#00000000");

        galleryItems.add(itx);

        for (int i = 0; i < arrWarna[pos].length; i++)  {
            ThumbItem it = new ThumbItem();
            it.setThumbId(i+1);

            it.setThumbColor("#FF" + arrWarna[pos][i]);

            galleryItems.add(it);
        }
        return galleryItems;
    }

    /**
     * Fixed ids: 0 undo, 1 size, 2 text, 3 open. Then the shape table with id i+4, skipping index
     * 1. Index 0 ("galeri") gets id 4 and index 2 gets id 6, so id 5 never appears and the last
     * shape has id 13.
     */
    public ArrayList<ThumbItem> getDataPilihanBrush() {
        ArrayList<ThumbItem> galleryItems = new ArrayList<ThumbItem>();
        ThumbItem item = new ThumbItem();
        item.setThumbId(0);
        item.setThumbBmp(BitmapFactory.decodeResource(context.getResources(), context.getResources().getIdentifier("undo", "drawable", context.getPackageName())));
        galleryItems.add(item);

        ThumbItem itUkuran = new ThumbItem();
        itUkuran.setThumbId(1);
        // This entry carries a Drawable set through setThumbDrawable rather than a decoded bitmap.
        itUkuran.setThumbDrawable(context.getResources().getDrawable(R.drawable.ukuran));
        galleryItems.add(itUkuran);

        ThumbItem itText = new ThumbItem();
        itText.setThumbId(2);
        itText.setThumbBmp(BitmapFactory.decodeResource(context.getResources(), context.getResources().getIdentifier("text", "drawable", context.getPackageName())));
        galleryItems.add(itText);

        ThumbItem itOpen = new ThumbItem();
        itOpen.setThumbId(3);
        itOpen.setThumbBmp(BitmapFactory.decodeResource(context.getResources(), context.getResources().getIdentifier("open", "drawable", context.getPackageName())));
        galleryItems.add(itOpen);

        for (int i = 0; i < arrPilihanBentuk.length; i++)  {
            // Index 1 of the shape table ("ctext") is left out of the brush menu.
            if (i!=1){
                ThumbItem it = new ThumbItem();
                it.setThumbId(i+4);
                it.setThumbBmp(BitmapFactory.decodeResource(context.getResources(), context.getResources().getIdentifier(arrPilihanBentuk[i], "drawable", context.getPackageName())));

                galleryItems.add(it);
            }
        }

        return galleryItems;
    }

    /**
     * Ids equal the index, with no leading item. setArrPilihanSave must have been called first,
     * and pilihan_save_text_array needs at least as many strings as there are bitmaps.
     */
    public ArrayList<ThumbItem> getDataPilihanSave() {
        ArrayList<ThumbItem> galleryItems = new ArrayList<ThumbItem>();
        String[] pilihanTextArray = context.getResources().getStringArray(R.array.pilihan_save_text_array);
        for (int i = 0; i < arrPilihanSaveBitmap.length; i++)  {
            ThumbItem item = new ThumbItem();
            item.setThumbId(i);
            item.setThumbBmp(arrPilihanSaveBitmap[i]);
            item.setThumbText(pilihanTextArray[i]);
            galleryItems.add(item);
        }
        return galleryItems;
    }

    /**
     * The same bitmaps as the save list, but labelled from pilihan_share_text_array, which must be
     * at least as long.
     */
    public ArrayList<ThumbItem> getDataPilihanShare() {
        ArrayList<ThumbItem> galleryItems = new ArrayList<>();
        String[] pilihanTextArray = context.getResources().getStringArray(R.array.pilihan_share_text_array);
        for (int i = 0; i < arrPilihanSaveBitmap.length; i++)  {
            ThumbItem item = new ThumbItem();
            item.setThumbId(i);
            item.setThumbBmp(arrPilihanSaveBitmap[i]);
            item.setThumbText(pilihanTextArray[i]);
            galleryItems.add(item);
        }
        return galleryItems;
    }

    /**
     * Returns the field itself, so a caller's changes to the array show up in later lists.
     */
    public String[] getArrPilihanBentuk() {
    	return this.arrPilihanBentuk;
    }

    public String[] getArrPilihanBG() {
        return this.arrPilihanBG;
    }

    /**
     * Returns the palette table itself; its row count bounds the pos values the colour builders
     * accept.
     */
    public String[][] getArrWarna() {
        return this.arrWarna;
    }

    /**
     * Stores the caller's array reference for getDataPilihanSave and getDataPilihanShare.
     */
    public void setArrPilihanSave(Bitmap[] arrPilihanSaveBitmap) {
        this.arrPilihanSaveBitmap = arrPilihanSaveBitmap;
    }

    /**
     * Returns the field itself, so a caller's changes to the array are seen by every later reader.
     */
    public String[] getArrImageLetter() {
        return this.arrImageLetter;
    }

}
