/*
 * Holds eight nested enums of named constants and no logic, so each constant means only what the
 * code that reads it makes of it. Each constant's ordinal follows its declared order, so inserting
 * or reordering constants shifts any ordinal() or values() index used elsewhere.
 */
package mitetix.bukugambarallinone.dataobject;

/**
 * Inside this package the simple name Enum resolves to this class, not to java.lang.Enum.
 */
public class Enum

{

    public enum PopupEvent
    {

        HomeShare,
        GantiBentuk,
        TakePicture,
        TakeGallery,
        OpenGalleryShape,
        OpenGalleryFrame,
        OpenGalleryBrush,
        OpenFileCamera,
        OpenFileGallery,
        Exit,
        ExitRate
    }

    public enum PilihanThumbEvent
    {
        PilihanNew,
        PilihanBentuk,
        PilihBentuk,
        PilihanBentukMenulis,
        PilihMenulis,
        PilihFrame,
        PilihBackground,
        PilihWarna,
        PilihUkuran,
        PilihBackgroundWarna,
        PilihBrush,
        PilihOpenFile,
        PilihSave,
        PilihShare,
        PilihanOutlineWarna,
        PilihOpenFileBrush,
        PilihanSettings,
    }

    public enum OpenCode
    {
        Background,
        Brush,
        Frame,
        Shape,
        OpenPicture, //untuk kasus buka gambar
    }
    public enum SaveOption
    {
        SaveBackground,
        SaveBrush,
        SaveTransparent,
    }

    public enum AfterSaveOption {
        NoAction,
        New,
        Exit
    }
    public enum PilihanChar{
        Huruf,
        HurufKecil,
        Angka,
    }


    public enum PopupType
    {
        OK,
        YesNo,
        YesNoCancel
    }

    public enum OkTextMode {

        Menulis,
        Brush,
        Bentuk,
    }


}
