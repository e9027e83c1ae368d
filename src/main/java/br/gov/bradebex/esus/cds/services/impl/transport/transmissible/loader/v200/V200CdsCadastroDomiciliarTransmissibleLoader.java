/*
 * Builds the household registration transport for transport versions 1.2.0 through 2.0.0 from a
 * stored household record. load copies the header, the address and the family rows directly. It
 * regroups the flat list of question answers into two maps: answers that pick a predefined detail
 * are grouped per question as enum lists, and free answers are grouped per question id as raw
 * values. The enum groups feed two putEnumValue overloads, one filling the housing-condition
 * transport and one the animal list on the main transport. The value map feeds two putObjectValue
 * overloads that read fixed question ids through helpers that use only the first answer.
 */
package br.gov.bradebex.esus.cds.services.impl.transport.transmissible.loader.v200;

import br.gov.braretro.common.utils.SymmetricEncryptionUtils;
import br.gov.bradebex.esus.cds.common.api.enums.cadastroindividual.PerguntaDetalheDbEnum;
import br.gov.bradebex.esus.cds.services.impl.transport.transmissible.loader.HeaderTransmissibleLoader;
import br.gov.bradebex.esus.cds.services.impl.utils.GroupPerguntaDetalheDbEnum;
import br.gov.bradebex.esus.cds.v2000.transport.dto.cadastrodomiciliar.V2000CadastroDomiciliarTransport;
import br.gov.bradebex.esus.cds.v2000.transport.dto.cadastrodomiciliar.V2000CondicaoMoradiaTransport;
import br.gov.bradebex.esus.cds.v2000.transport.dto.cadastrodomiciliar.V2000FamiliaRowTransport;
import br.gov.bradebex.esus.cds.v2000.transport.dto.common.V2000EnderecoLocalPermanenciaTransport;
import br.gov.bradebex.esus.cds.v2000.transport.dto.common.V2000HeaderCdsCadastroTransport;
import br.gov.bradebex.esus.model.cds.CdsProfissional;
import br.gov.bradebex.esus.model.cds.cadastrodomiciliar.CdsCadastroDomFamilia;
import br.gov.bradebex.esus.model.cds.cadastrodomiciliar.CdsCadastroDomiciliar;
import br.gov.bradebex.esus.model.cds.cadastrodomiciliar.CdsDomicilioResposta;
import br.gov.bradebex.esus.transport.transmissible.TransmissibleLoader;
import br.gov.bradebex.esus.transport.transmissible.loader.LoadsTransmissible;
import br.gov.bradebex.esus.transport.transmissible.loader.TransmissibleLoaderEnum;
import br.ufsc.bridge.pec.backend.transport.version.TransportVersion;
import br.ufsc.bridge.pec.backend.transport.version.TransportVersionEnum;
import br.ufsc.bridge.pec.model.endereco.Localidade;
import br.ufsc.bridge.pec.model.endereco.TipoLogradouro;
import br.ufsc.bridge.pec.model.endereco.UF;

import com.performer.util.NumberUtils;
import com.performer.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@TransportVersion(minimum = TransportVersionEnum.V1_2_0, maximum = TransportVersionEnum.V2_0_0)
@LoadsTransmissible(TransmissibleLoaderEnum.FICHA_CADASTRO_DOMICILIAR)
public class V200CdsCadastroDomiciliarTransmissibleLoader implements TransmissibleLoader<V2000CadastroDomiciliarTransport> {
    @PersistenceContext
    private EntityManager em;

    @Inject
    private HeaderTransmissibleLoader headerTransmissibleLoader;

    @Override
    public V2000CadastroDomiciliarTransport load(Long id) throws Exception {
        // For an unknown id find returns null, and the first getter below throws
        // NullPointerException.
        final CdsCadastroDomiciliar entity = em.find(CdsCadastroDomiciliar.class, id);

        final V2000CadastroDomiciliarTransport transport = new V2000CadastroDomiciliarTransport();
        transport.setStatusTermoRecusaCadastroDomiciliarAtencaoBasica(entity.getStRecusaCadastro());
        transport.setUuid(entity.getUuid());
        transport.setTpCdsOrigem(NumberUtils.castToInteger(entity.getTpCdsOrigem()));

        final CdsProfissional profissionalCadastrante = entity.getProfissionalCadastrante();
        // The general header is built only when a registering professional exists. Otherwise the
        // transport's general data stays unset.
        if (profissionalCadastrante != null) {
            V2000HeaderCdsCadastroTransport dadosGerais = headerTransmissibleLoader.loadV2000HeaderCdsCadastro(profissionalCadastrante.getId());
            // The microarea is converted to Long, and the loaded header's attendance date is
            // replaced with the registration date.
            dadosGerais.setMicroarea(NumberUtils.castToLong(entity.getMicroarea()));
            dadosGerais.setDataAtendimento(entity.getDtCadastro());

            final Localidade localidadeOrigem = entity.getLocalidadeOrigem();
            if (localidadeOrigem != null) {
                dadosGerais.setCodigoIbgeMunicipio(localidadeOrigem.getIbge());
            }
            transport.setDadosGerais(dadosGerais);
        }

        transport.setFichaAtualizada(entity.getFichaAtualizada());
        transport.setUuidFichaOriginadora(entity.getUuidDomicilio());

        final V2000EnderecoLocalPermanenciaTransport enderecoLocalPermanencia = new V2000EnderecoLocalPermanenciaTransport();
        enderecoLocalPermanencia.setBairro(entity.getBairro());
        enderecoLocalPermanencia.setCep(entity.getCep());
        enderecoLocalPermanencia.setComplemento(entity.getComplemento());
        enderecoLocalPermanencia.setNomeLogradouro(entity.getLogradouro());
        enderecoLocalPermanencia.setNumero(entity.getNumero());
        enderecoLocalPermanencia.setStSemNumero(entity.getStSemNumero());

        if (entity.getMunicipio() != null) {
            enderecoLocalPermanencia.setCodigoIbgeMunicipio(entity.getMunicipio().getIbge());
        }

        final TipoLogradouro tipoLogradouro = entity.getTipoLogradouro();
        if (tipoLogradouro != null) {
            enderecoLocalPermanencia.setTipoLogradouroNumeroDne(tipoLogradouro.getDne());
        }

        final UF uf = entity.getUf();
        if (uf != null) {
            enderecoLocalPermanencia.setNumeroDneUf(uf.getNumeroDne());
        }

        enderecoLocalPermanencia.setTelReferencial(entity.getFoneReferencia());
        enderecoLocalPermanencia.setTelResidencial(entity.getFoneResidencia());

        transport.setEnderecoLocalPermanencia(enderecoLocalPermanencia);

        // The housing-condition transport is attached before it is filled. The put calls below
        // change this same object, so the filled values still reach the transport.
        final V2000CondicaoMoradiaTransport condicaoMoradiaTransport = new V2000CondicaoMoradiaTransport();
        transport.setCondicaoMoradia(condicaoMoradiaTransport);

        // The enum map is keyed by the question object itself, so grouping follows that object's
        // equals and hashCode. The value map is keyed by the question's Long id.
        Map<Object, List<PerguntaDetalheDbEnum>> respostasEnumMap = new HashMap<Object, List<PerguntaDetalheDbEnum>>();
        Map<Long, List<Object>> respostasObjectMap = new HashMap<Long, List<Object>>();
        for (CdsDomicilioResposta cdsDomicilioResposta : entity.getCdsDomicilioRespostas()) {
            List<PerguntaDetalheDbEnum> respostasEnum = null;
            List<Object> respostasObject = null;
            // An answer with a detail is treated as a choice and grouped as an enum. Any other
            // answer is kept as a raw value.
            if (cdsDomicilioResposta.getPerguntaDetalhe() != null) {
                respostasEnum = respostasEnumMap.get(cdsDomicilioResposta.getPergunta());
                if (respostasEnum == null) {
                    respostasEnum = new ArrayList<PerguntaDetalheDbEnum>();
                    respostasEnumMap.put(cdsDomicilioResposta.getPergunta(), respostasEnum);
                }
                respostasEnum.add(cdsDomicilioResposta.getPerguntaDetalhe().getIdentificador());
            } else {
                respostasObject = respostasObjectMap.get(cdsDomicilioResposta.getPergunta().getId());
                if (respostasObject == null) {
                    respostasObject = new ArrayList<Object>();
                    respostasObjectMap.put(cdsDomicilioResposta.getPergunta().getId(), respostasObject);
                }
                // The text answer is used unless it is blank, and then the flag answer is used
                // instead. For example, text "3" stores "3", while a blank text with flag true
                // stores true.
                respostasObject
                        .add(StringUtils.isBlank(cdsDomicilioResposta.getResposta()) ? cdsDomicilioResposta.getFgResposta() : cdsDomicilioResposta.getResposta());
            }
        }

        // Each question's list goes to both overloads. Each overload acts only on the groups it
        // handles and ignores the rest, so a given list fills at most one field.
        for (Map.Entry<Object, List<PerguntaDetalheDbEnum>> entry : respostasEnumMap.entrySet()) {
            putEnumValue(condicaoMoradiaTransport, entry.getValue());
            putEnumValue(transport, entry.getValue());
        }

        // Both overloads read fixed question ids from the same map. A question with no answer
        // yields null for its field.
        putObjectValue(condicaoMoradiaTransport, respostasObjectMap);
        putObjectValue(transport, respostasObjectMap);

        for (CdsCadastroDomFamilia cdsCadastroDomFamilia : entity.getCdsCadastroDomFamilias()) {
            V2000FamiliaRowTransport familiaRowForm = new V2000FamiliaRowTransport();
            // A null move flag becomes false through Boolean.TRUE.equals.
            familiaRowForm.setStMudanca(Boolean.TRUE.equals(cdsCadastroDomFamilia.getStMudanca()));
            // The responsible person's CNS is decrypted for every family row, without the blank
            // check used for other fields.
            familiaRowForm.setNumeroCnsResponsavel(SymmetricEncryptionUtils.getInstance().decrypt(cdsCadastroDomFamilia.getNumCartaoSus()));
            familiaRowForm.setNumeroMembrosFamilia(cdsCadastroDomFamilia.getNumMembros());
            familiaRowForm.setNumeroProntuario(cdsCadastroDomFamilia.getNumProntuario());
            if (cdsCadastroDomFamilia.getRendaFamiliar() != null) {
                familiaRowForm.setRendaFamiliar(cdsCadastroDomFamilia.getRendaFamiliar().getId());
            }
            familiaRowForm.setResideDesde(cdsCadastroDomFamilia.getDtMudanca());
            familiaRowForm.setDataNascimentoResponsavel(cdsCadastroDomFamilia.getDtNascimento());
            transport.getFamilias().add(familiaRowForm);
        }

        return transport;
    }

    /**
     * The group is decided from the first detail in the list, and for these single-choice groups
     * only that first id is written. For example, a list holding one detail of group DESTINO_LIXO
     * sets destinoLixo to that detail's id. A null or unhandled group writes nothing. The list is
     * never empty here, because a list is created only when its first detail is added.
     */
    private static void putEnumValue(V2000CondicaoMoradiaTransport transport, List<PerguntaDetalheDbEnum> perguntaDetalheDbEnum) {
        final GroupPerguntaDetalheDbEnum groupPerguntaDetalheDbEnum = GroupPerguntaDetalheDbEnum.valueOf(perguntaDetalheDbEnum.get(0));

        if (groupPerguntaDetalheDbEnum != null) {
            switch (groupPerguntaDetalheDbEnum) {
                case SITUACAO_MORADIA_POSSE_TERRA:
                    transport.setSituacaoMoradiaPosseTerra(perguntaDetalheDbEnum.get(0).getId());
                    break;
                case LOCALIZACAO:
                    transport.setLocalizacao(perguntaDetalheDbEnum.get(0).getId());
                    break;
                case TIPO_DOMICILIO:
                    transport.setTipoDomicilio(perguntaDetalheDbEnum.get(0).getId());
                    break;
                case TIPO_ACESSO_DOMICILIO:
                    transport.setTipoAcessoDomicilio(perguntaDetalheDbEnum.get(0).getId());
                    break;
                case MATERIAL_PREDOMINANTE_CONSTRUCAO_PAREDES_EXTERNAS_DOMICILIO:
                    transport.setMaterialPredominanteParedesExtDomicilio(perguntaDetalheDbEnum.get(0).getId());
                    break;
                case AREA_PRODUCAO_RURAL_CONDICAO_POSSE_USO_TERRA:
                    transport.setAreaProducaoRural(perguntaDetalheDbEnum.get(0).getId());
                    break;
                case ABASTECIMENTO_AGUA:
                    transport.setAbastecimentoAgua(perguntaDetalheDbEnum.get(0).getId());
                    break;
                case TRATAMENTO_AGUA_DOMICILIO:
                    transport.setTratamentoAguaDomicilio(perguntaDetalheDbEnum.get(0).getId());
                    break;
                case FORMA_ESCOAMENTO_BANHEIRO_SANITARIO:
                    transport.setFormaEscoamentoBanheiro(perguntaDetalheDbEnum.get(0).getId());
                    break;
                case DESTINO_LIXO:
                    transport.setDestinoLixo(perguntaDetalheDbEnum.get(0).getId());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * For the animals group every detail id is copied in list order, which keeps all the choices
     * of a multi-select answer. Any other group leaves the transport unchanged.
     */
    private void putEnumValue(V2000CadastroDomiciliarTransport transport, List<PerguntaDetalheDbEnum> perguntaDetalheDbEnum) {
        final GroupPerguntaDetalheDbEnum groupPerguntaDetalheDbEnum = GroupPerguntaDetalheDbEnum.valueOf(perguntaDetalheDbEnum.get(0));
        if (groupPerguntaDetalheDbEnum != null) {
            if (groupPerguntaDetalheDbEnum == GroupPerguntaDetalheDbEnum.ANIMAIS_DOMICILIO) {
                List<Long> animaisNoDomicilio = new ArrayList<Long>();
                for (PerguntaDetalheDbEnum pergunta : perguntaDetalheDbEnum) {
                    animaisNoDomicilio.add(pergunta.getId());
                }
                transport.setAnimaisNoDomicilio(animaisNoDomicilio);
            }
        }
    }

    /**
     * Question ids 61, 60 and 63 supply the room count, the resident count and the electricity
     * flag. A missing id gives a null list, and so a null field.
     */
    private void putObjectValue(V2000CondicaoMoradiaTransport transport, Map<Long, List<Object>> respostasObjectMap) {
        transport.setNuComodos(getValueAsString(respostasObjectMap.get(61l)));
        transport.setNuMoradores(getValueAsString(respostasObjectMap.get(60l)));
        transport.setStDiponibilidadeEnergiaeletrica(getValueAsBoolean(respostasObjectMap.get(63l)));
    }

    /**
     * Question id 72 supplies the animal count and id 70 the animal flag, using the same
     * first-answer rule.
     */
    private void putObjectValue(V2000CadastroDomiciliarTransport transport, Map<Long, List<Object>> respostasObjectMap) {
        transport.setQuantosAnimaisNoDomicilio(getValueAsString(respostasObjectMap.get(72l)));
        transport.setStAnimaisNoDomicilio(getValueAsBoolean(respostasObjectMap.get(70l)));
    }

    /**
     * Returns the first answer cast to Boolean, or null when the list is null, empty or starts
     * with null. A String first answer would throw ClassCastException.
     */
    private Boolean getValueAsBoolean(List<Object> respostas) {
        Boolean resposta = null;
        if (respostas != null && !respostas.isEmpty()) {
            if(respostas.get(0) != null) {
                resposta = (Boolean) respostas.get(0);
            }
        }
        return resposta;
    }

    /**
     * Returns the first answer cast to String only when it is not blank. For example, ["4"] gives
     * "4" and ["  "] gives null. A Boolean first answer would throw ClassCastException at the
     * cast.
     */
    private String getValueAsString(List<Object> respostas) {
        String resposta = null;
        if (respostas != null && !respostas.isEmpty()) {
            if(StringUtils.isNotBlank((String) respostas.get(0))) {
                resposta = (String) respostas.get(0);
            }
        }
        return resposta;
    }
}
