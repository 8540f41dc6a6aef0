package app.util.moshi

class SystemPropertyReader {
    companion object{
        /**
         * Reads a system property through android.os.SystemProperties.
         *
         * @param name A property name.
         * @param default A default value, which is used if the property is blank or can't be read.
         * @return the property value or default.
         */
        fun getProperty(name: String?, default: String): String {
            var value = default
            try {
                // Reflection is used because SystemProperties is not a public SDK class.
                val systemPropertiesClass = Class.forName("android.os.SystemProperties") // may throw
                val getMethod = systemPropertiesClass.getDeclaredMethod("get", String::class.java)  // may throw
                // A null receiver is passed because get is static; the cast throws if null comes
                // back.
                val systemValue = getMethod.invoke(null, name) as String // may throw
                // Blank results count as unset, so the default is kept.
                if (systemValue.isNotBlank()) value = systemValue
            } catch (e : NoClassDefFoundError){
                // keeps the default value
            }
            catch (e: Exception) {
                // keeps the default value
            }
            return value
        }
    }
}
