package ralmeria.configuracion;

/**
 * Excepción que indica que el fichero de configuración contiene
 * una línea que no se corresponde con ninguna declaración.
 */
public class ConfiguracionIncorrecta extends Exception {

    /**
     * Crea la excepción con el mensaje que describe el error.
     *
     * @param mensaje Descripción de la línea incorrecta
     */
    public ConfiguracionIncorrecta(String mensaje){
        // getMessage returns this text unchanged, and the tests compare it word for word.
        super(mensaje);
    }
}
