package xyz.garrira.javid.belvirio.data.localDataSource

import java.io.File
import xyz.garrira.javid.belvirio.core.utils.AppConfig

/** Opens (creating or validating) the app's database at `<dataDir>/belvirio.db`. */
fun openAppDatabase(): AppDatabase =
    AppDatabase_Impl().apply { open(File(AppConfig.dataDir, "belvirio.db").path) }
