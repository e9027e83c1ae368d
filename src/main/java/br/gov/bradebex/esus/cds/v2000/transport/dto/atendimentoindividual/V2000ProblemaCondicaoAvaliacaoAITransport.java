package br.gov.bradebex.esus.cds.v2000.transport.dto.atendimentoindividual;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Problems and conditions evaluated in an individual attendance (layout 2.0.0).
 */
@Getter
@Setter
public class V2000ProblemaCondicaoAvaliacaoAITransport {

	/** CIAP codes known to the ficha; null when there is none. */
	private List<String> ciaps;

	private String outroCiap1;

	private String outroCiap2;

	private String cid10;
}
