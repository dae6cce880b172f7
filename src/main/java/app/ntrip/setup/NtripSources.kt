package app.ntrip.setup

import app.caster.SourceEntry
import java.net.Socket

/** Talks to an NTRIP caster directly: its source table and the protocol version it speaks. */
object NtripSources {
    private fun request(address: String, port: Int): List<String> =
        Socket(address, port).use { socket ->
            socket.soTimeout = 10000
            socket.getOutputStream().write(
                "GET / HTTP/1.1\r\nHost: $address\r\nNtrip-Version: Ntrip/2.0\r\nUser-Agent: NTRIP client\r\nConnection: close\r\n\r\n".toByteArray()
            )
            val lines = ArrayList<String>()
            val reader = socket.getInputStream().bufferedReader()
            while (true) {
                val line = reader.readLine() ?: break
                lines.add(line)
                if (line.startsWith("ENDSOURCETABLE")) break
            }
            lines
        }

    /** The STR records of the caster's source table; lock keeps one caster request at a time. */
    fun sourceEntries(lock: Any, address: String, port: Int): List<SourceEntry> = synchronized(lock) {
        request(address, port).filter { it.startsWith("STR;") }.map { SourceEntry.parse(it) }
    }

    /** 2 when the caster answers in NTRIP 2.0, else 1. */
    fun protocolVersion(address: String, port: Int): Float {
        val reply = request(address, port)
        return if (reply.any { it.startsWith("Ntrip-Version: Ntrip/2.0", ignoreCase = true) }) 2f else 1f
    }
}
