package br.gov.bradebex.esus.cds.v2000.transport.dto.common;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Header of a ficha with several lotações (layout 2.0.0): the main lotação (with the date and IBGE
 * code of the attendance) and the lotações of the professionals sharing the attendance (one or
 * two).
 */
@Getter
@Setter
public class V2000VariasLotacoesHeaderTransport {

	private V2000UnicaLotacaoHeaderTransport lotacaoForm;

	private List<V2000UnicaLotacaoHeaderTransport> lotacoesAtendimentoCompartilhado = new ArrayList<>();
}
