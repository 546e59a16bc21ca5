/*
 * Dialog purpose tags. CheckAccessPass is 8 and CheckUnlockPass is 11, so new constants go at the
 * end to keep the fixed ordinals.
 */
package unnamed;

/** What a dialog was opened for; handlers switch on the ordinal (2, 5, 8, 11, 18, 21, 24 are fixed). */
public enum DialogAction {
    None, Info, Search, Delete, Edit, Back, FileSelect, UpdateEpg,
    CheckAccessPass, CheckCategoryPass, Lock, CheckUnlockPass, AddFavorite, RemoveFavorite, ResetEpg,
    SelectEpg, Reload, Logout, GoToSettings, Import, Export, GoToLastSeekPosition, ClearCache, Privacy,
    UpdateApp, Exit
}
