package app.util.moshi

import com.squareup.moshi.Moshi

class MoshiProvider {
    companion object{
        /**
         * Each adapter is added in argument order; with no adapters this returns a plain Moshi.
         */
        fun build(vararg adapters : Any) : Moshi{
            val builder = Moshi.Builder()
            for (adapter in adapters) {
                // Collects the adapter's @ToJson / @FromJson methods into a factory
                builder.add(adapter)
            }
            return builder.build()
        }
    }
}
