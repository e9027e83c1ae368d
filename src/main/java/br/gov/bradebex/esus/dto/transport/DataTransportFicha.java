package br.gov.bradebex.esus.dto.transport;

import java.util.UUID;

import br.gov.bradebex.esus.model.cds.StatusFichaEnum;
import br.ufsc.bridge.pec.backend.transport.version.TransportVersionEnum;

import lombok.Getter;
import lombok.Setter;

/**
 * The sending data a ficha form carries: its uuid, status, origin type and layout version. A new
 * form describes a new ficha (fresh uuid, not yet sent, current layout version); loading a stored
 * ficha overwrites them with the stored values.
 */
@Getter
@Setter
public class DataTransportFicha {

	private String uuid = UUID.randomUUID().toString();

	private StatusFichaEnum statusFicha = StatusFichaEnum.A_ENVIAR;

	private Integer tpCdsOrigem;

	private String versaoFicha = TransportVersionEnum.getCurrent().asString();
}
