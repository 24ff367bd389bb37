package server

/**
 * Test-only: how the gateway stand-in's invoices settle from now on. The stand-in itself never
 * takes money (every payment ends "Failed"); only tests call this.
 */
fun WaseetServer.settleInvoicesAs(status: () -> String) {
    gateway.settle = java.util.function.Function { status() }
}
