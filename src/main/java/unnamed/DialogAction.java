package unnamed;

/** What a dialog was opened for; handlers switch on the ordinal (8, 11, 18, 21, 24 are fixed). */
public enum DialogAction {
    None, Info, Delete, Edit, FileSelect, UpdateEpg, Search, Exit,
    CheckAccessPass, CheckCategoryPass, Lock, CheckUnlockPass, AddFavorite, RemoveFavorite, ResetEpg,
    SelectEpg, Reload, Logout, GoToSettings, Import, Export, GoToLastSeekPosition, ClearCache, Privacy,
    UpdateApp
}
