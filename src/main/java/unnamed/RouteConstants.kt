/*
 * Groups route constants: two integer status codes, thirty-one string keys in KeyNames, and
 * tagName on the companion. Every string comes from StringDecoder at initialization, so none of
 * them is a compile-time constant. They cannot appear where Kotlin requires const values, such as
 * annotation arguments. @JvmField lets Java read each string as a static field without a getter.
 */
package unnamed

class RouteConstants {
    /**
     * These are const vals, so their values are inlined into callers. Callers must be recompiled
     * after any change.
     */
    object StatusCodes {
        const val statusOne = 1
        const val statusTwo = 2
    }

    /**
     * Reading any one key initializes the object, which runs the decoder for all thirty-one keys.
     */
    object KeyNames {
        @JvmField val key01 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField val key02 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField val key03 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField val key04 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField val key05 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField val key06 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField val key07 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField val key08 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField val key09 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField val key10 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField val key11 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField val key12 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField val key13 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField val key14 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField val key15 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField val key16 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField val key17 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField val key18 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField val key19 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField val key20 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField val key21 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField val key22 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField val key23 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField val key24 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField val key25 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField val key26 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField val key27 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField val key28 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField val key29 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField val key30 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField val key31 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * tagName sits on the companion, so it is initialized with RouteConstants itself,
     * independently of KeyNames.
     */
    companion object {
        @JvmField
        val tagName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
